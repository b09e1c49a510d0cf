/*
 * Dagger module binding the core Logger interface to CarrotLogger, so every injected Logger shares
 * one singleton instance.
 */
package com.fenteno.carrotweather.log.di

import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.log.CarrotLogger
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class LoggerModule{
    @Binds
    @Singleton
    internal abstract fun provideLogger(bind: CarrotLogger): Logger
}
