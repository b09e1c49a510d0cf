package com.fenteno.carrotweather.network.carrot

import com.fenteno.carrotweather.network.Hosts
import javax.inject.Inject
import retrofit2.Retrofit

class CarrotNetworking @Inject constructor(
    private val retrofitBuilder: Retrofit.Builder
) {

    private var retrofit: Retrofit? = null

    private fun getClient(): Retrofit {
        if (retrofit == null) {
            // The builder is shared with the other client: set its base URL and build in one step.
            retrofit = synchronized(retrofitBuilder) { retrofitBuilder.baseUrl(Hosts.carrot).build() }
        }
        return retrofit!!
    }

    fun getApi(): CarrotApi = getClient().create(CarrotApi::class.java)
}
