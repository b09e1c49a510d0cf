/*
 * Binds the Carrot repository and data source interfaces to their implementations with singleton
 * scope, so every injection of CarrotRepo or CarrotDataSource inside the component gets the same
 * instance.
 */
package com.fenteno.carrotweather.network.di

import com.fenteno.carrotweather.network.carrot.CarrotDataSource
import com.fenteno.carrotweather.network.carrot.CarrotDataSourceImpl
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepo
import com.fenteno.carrotweather.network.repo.carrot.CarrotRepoImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class CarrotModule {
    @Binds
    @Singleton
    abstract fun provideCarrotRepo(bind: CarrotRepoImpl): CarrotRepo

    @Binds
    @Singleton
    abstract fun provideSCarrotDataSource(bind: CarrotDataSourceImpl): CarrotDataSource

}
