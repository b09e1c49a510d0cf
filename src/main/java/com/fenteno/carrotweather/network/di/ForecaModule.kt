/*
 * Binds the Foreca data source and the weather repository interfaces to their implementations with
 * singleton scope, so every injection of ForecaDataSource or WeatherRepo inside the component gets
 * the same instance.
 */
package com.fenteno.carrotweather.network.di

import com.fenteno.carrotweather.network.foreca.ForecaDataSource
import com.fenteno.carrotweather.network.foreca.ForecaDataSourceImpl
import com.fenteno.carrotweather.network.repo.weather.WeatherRepo
import com.fenteno.carrotweather.network.repo.weather.WeatherRepoImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class ForecaModule {
    @Binds
    @Singleton
    abstract fun provideForecaDataSource(bind: ForecaDataSourceImpl): ForecaDataSource

    @Binds
    @Singleton
    abstract fun provideWeatherRepo(bind: WeatherRepoImpl): WeatherRepo


}
