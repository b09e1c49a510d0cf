package com.fenteno.carrotweather.network.foreca

import com.fenteno.carrotweather.network.Hosts
import javax.inject.Inject
import retrofit2.Retrofit

class Foreca @Inject constructor(
    private val retrofitBuilder: Retrofit.Builder
) {

    private var retrofit: Retrofit? = null

    /**
     * Builds the Retrofit instance with BASE_URL on first call, then returns the same instance on
     * every later call.
     */
    private fun getClient(): Retrofit {
        if (retrofit == null) {
            // The builder is shared with the other client: set its base URL and build in one step.
            retrofit = synchronized(retrofitBuilder) { retrofitBuilder.baseUrl(Hosts.foreca).build() }
        }
        return retrofit!!
    }

    /**
     * Each call asks the cached client for a new ForecaApi implementation.
     */
    fun getApi(): ForecaApi = getClient().create(ForecaApi::class.java)

    companion object {
        const val BASE_URL = "https://api.forecast.example/api/v1/"
    }
}
