/*
 * Builds the Retrofit client for the Open-Meteo forecast host once, from the injected OkHttpClient
 * and Gson converter, and creates OpenMeteoApi proxies from that cached client.
 */
package com.fenteno.carrotweather.network.openmeteo

import com.fenteno.carrotweather.network.Hosts
import javax.inject.Inject

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OpenMeteo @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val gsonConverterFactory: GsonConverterFactory,
) {
    private var retrofit: Retrofit? = null

    private fun getClient(): Retrofit {
        if (retrofit == null) {
            // Hosts.openMeteo is read only when the client is built, so changing the host property
            // after the first getApi() call does not move this client.
            retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Hosts.openMeteo)
                .addConverterFactory(gsonConverterFactory)
                .build()
        }
        return retrofit!!
    }

    fun getApi(): OpenMeteoApi = getClient().create(OpenMeteoApi::class.java)
}
