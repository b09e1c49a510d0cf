/*
 * Builds a Retrofit client for the Dark Sky host from the injected OkHttp client and Gson
 * converter, and hands out DarkSkyApi proxies created from it.
 */
package com.fenteno.carrotweather.network.darksky

import com.fenteno.carrotweather.network.Hosts
import javax.inject.Inject

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DarkSky @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gsonConverterFactory: GsonConverterFactory,
) {
    private var retrofit: Retrofit? = null

    /**
     * Builds the Retrofit instance on the first call and returns the same one on every later call
     * for this DarkSky object.
     */
    private fun getClient(): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Hosts.darkSky)
                .addConverterFactory(gsonConverterFactory)
                .build()

        }
        return retrofit!!
    }

    /**
     * Each call creates a new proxy, but they all share the cached Retrofit instance.
     */
    fun getApi(): DarkSkyApi = getClient().create(DarkSkyApi::class.java)


    companion object {
        const val BASE_URL = "https://api.darksky.net/forecast/YOUR_DARKSKY_API_KEY/"

    }
}
