/*
 * Binds DarkSkyDataSource to DarkSkyDataSourceImpl as a singleton, so consumers in the component
 * share one data source.
 */
package com.fenteno.carrotweather.network.di

import com.fenteno.carrotweather.network.darksky.DarkSkyDataSource
import com.fenteno.carrotweather.network.darksky.DarkSkyDataSourceImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class DarkSkyModule {
    @Binds
    @Singleton
    abstract fun provideDarkSkyDataSource(bind: DarkSkyDataSourceImpl): DarkSkyDataSource

}
