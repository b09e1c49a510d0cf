/*
 * Binds OpenMeteoDataSource to OpenMeteoDataSourceImpl with singleton scope, so consumers in the
 * component share one instance.
 */
package com.fenteno.carrotweather.network.di

import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSource
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSourceImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class OpenMeteoModule {
    @Binds
    @Singleton
    abstract fun provideOpenMeteoDataSource(bind: OpenMeteoDataSourceImpl): OpenMeteoDataSource
}
