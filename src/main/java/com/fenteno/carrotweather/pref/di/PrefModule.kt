/*
 * Hilt module in the singleton component that supplies the default SharedPreferences and binds the
 * CarrotPreferences interface to CarrotPreferencesImpl.
 */
package com.fenteno.carrotweather.pref.di

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.fenteno.carrotweather.pref.CarrotPreferences
import com.fenteno.carrotweather.pref.CarrotPreferencesImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object PrefModule {

    @Provides
    @Singleton
    @Named("app")
    fun provideAppPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Returns the injected implementation as the interface; the singleton scope means every
     * consumer shares one instance.
     */
    @Provides
    @Singleton
    fun providePref(impl: CarrotPreferencesImpl): CarrotPreferences = impl
}
