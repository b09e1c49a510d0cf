/*
 * Supplies the shared networking objects for the Dagger graph: an OkHttp client with two
 * interceptors, Gson and scalars converters, a preconfigured Retrofit builder, and the API
 * interfaces of the four services, each taken from its own wrapper class. Singleton providers run
 * once per component, while the unscoped client and API providers run again for every injection.
 */
package com.fenteno.carrotweather.network.di

import com.google.gson.Gson
import com.fenteno.carrotweather.network.LoggingInterceptor
import com.fenteno.carrotweather.network.carrot.CarrotApi
import com.fenteno.carrotweather.network.carrot.CarrotNetworking
import com.fenteno.carrotweather.network.darksky.DarkSky
import com.fenteno.carrotweather.network.darksky.DarkSkyApi
import com.fenteno.carrotweather.network.foreca.Foreca
import com.fenteno.carrotweather.network.foreca.ForecaApi
import com.fenteno.carrotweather.network.openmeteo.OpenMeteo
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoApi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Because these modules are included, installing NetworkModule also installs the data source and
 * repository bindings.
 */
@Module(
    includes = [
        DarkSkyModule::class,
        ForecaModule::class,
        OpenMeteoModule::class,
        CarrotModule::class
    ]
)
object NetworkModule {

    /**
     * Converters are consulted in the order they are added, so Gson comes before scalars. No base
     * URL is set, so the caller must add one before calling build().
     */
    @Provides
    @Singleton
    fun provideRetrofitBuilder(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        scalarsConverterFactory: ScalarsConverterFactory,
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .addConverterFactory(scalarsConverterFactory)
    }

    @Provides
    @Singleton
    fun provideScalarsConverterFactory(): ScalarsConverterFactory {
        return ScalarsConverterFactory.create()
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // With level NONE, this interceptor stays in the chain but logs nothing.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    /**
     * This provider has no scope, so each injection, including the one for DarkSky, builds its own
     * OkHttpClient.
     */
    @Provides
    fun provideOkhttpClient(
        loggingInterceptor: LoggingInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient {
        // Interceptors run in the order they are added, so LoggingInterceptor sees each request
        // before HttpLoggingInterceptor.
        return OkHttpClient().newBuilder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

    /**
     * Each injection calls getApi again on the wrapper that Dagger supplies.
     */
    @Provides
    fun provideForecaApi(foreca: Foreca): ForecaApi = foreca.getApi()

    /**
     * DarkSky reuses its cached Retrofit for this call but returns a new proxy each time.
     */
    @Provides
    fun provideDarkSkyApi(darkSky: DarkSky): DarkSkyApi = darkSky.getApi()

    @Provides
    fun provideOpenMeteoApi(openMeteo: OpenMeteo): OpenMeteoApi = openMeteo.getApi()

    @Provides
    fun provideCarrotNetworking(carrotNetworking: CarrotNetworking): CarrotApi =
        carrotNetworking.getApi()
}
