/*
 * Dagger binding that resolves BillingUpdatesListener to BillingUpdateListenerImpl, with one
 * shared instance per singleton component.
 */
package com.fenteno.carrotweather.billing.di

import com.fenteno.carrotweather.billing.BillingUpdateListenerImpl
import com.fenteno.carrotweather.billing.BillingUpdatesListener

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class BillingModule {

    @Binds
    @Singleton
    internal abstract fun provideListener(bind: BillingUpdateListenerImpl): BillingUpdatesListener
}
