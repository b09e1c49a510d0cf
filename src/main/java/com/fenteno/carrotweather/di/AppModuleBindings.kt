/*
 * Dagger module that adds eight initializer implementations to one multibound Set<AppInitializer>,
 * so any class that injects that set receives all of them without knowing their concrete types.
 * Each @Binds @IntoSet method contributes exactly one element, and being abstract it needs no
 * body. Dagger must be able to construct each bound class, for example through an @Inject
 * constructor. To add another startup task, add another method of the same shape here.
 */
package com.fenteno.carrotweather.di

import com.fenteno.carrotweather.billing.BillingInitializer
import com.fenteno.carrotweather.core.AppInitializer
import com.fenteno.carrotweather.init.ParseInitializer
import com.fenteno.carrotweather.location.secret.GoogleMapInitializer
import com.fenteno.carrotweather.location.secret.MigrationInitializer
import com.fenteno.carrotweather.log.LoggerInitializer
import com.fenteno.carrotweather.pref.PreferencesInitializer
import com.fenteno.carrotweather.radar.init.RadarInitializer
import com.fenteno.carrotweather.voice.VoiceInitializer
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class AppModuleBindings {

    /**
     * The parameter type is the implementation being bound, and the return type is the set element
     * type it is added under.
     */
    @Binds
    @IntoSet
    abstract fun provideMapsInitializer(bind: GoogleMapInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideMigrationInitializer(bind: MigrationInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideRadarInitializer(bind: RadarInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun providePreferencesInitializer(bind: PreferencesInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideLoggerInitializer(bind: LoggerInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideBillingInitializer(bind: BillingInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideVoiceInitializer(bind: VoiceInitializer): AppInitializer

    @Binds
    @IntoSet
    abstract fun provideParseInitializer(bind: ParseInitializer): AppInitializer
}
