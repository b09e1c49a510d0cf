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
            retrofit = retrofitBuilder.baseUrl(Hosts.carrot).build()
        }
        return retrofit!!
    }

    fun getApi(): CarrotApi = getClient().create(CarrotApi::class.java)
}
