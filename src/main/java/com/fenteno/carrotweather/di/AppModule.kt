/*
 * Dagger module that supplies a Gson instance with LocalDateTime and LocalDate adapters and
 * lenient parsing, a fixed en-US Locale, and a Geocoder built from the application context and
 * that Locale; it also pulls in NetworkModule's bindings.
 */
package com.fenteno.carrotweather.di

import android.content.Context
import android.location.Geocoder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenteno.carrotweather.models.adapters.LocalDateAdapter
import com.fenteno.carrotweather.models.adapters.LocalDateTimeAdapter
import com.fenteno.carrotweather.network.di.NetworkModule
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale

@Module(includes = [NetworkModule::class])
object AppModule {


    @Provides
    fun provideGson(): Gson {
        // Registering the adapters lets Gson handle these java.time types, and setLenient() makes
        // it accept JSON that strict parsing would reject.
        return GsonBuilder()
            .registerTypeAdapter(
                LocalDateTime::class.java,
                LocalDateTimeAdapter()
            )
            .registerTypeAdapter(
                LocalDate::class.java,
                LocalDateAdapter()
            )
            .setLenient()
            .create()
    }

    @Provides
    fun provideLocale() = Locale("en", "US")

    /**
     * The Locale parameter is satisfied by provideLocale, so geocoding results use en-US.
     */
    @Provides
    fun provideGeocoder(
        @ApplicationContext context: Context,
        locale: Locale
    ): Geocoder = Geocoder(context, locale)
}
