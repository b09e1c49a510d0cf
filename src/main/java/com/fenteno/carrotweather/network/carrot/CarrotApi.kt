package com.fenteno.carrotweather.network.carrot

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CarrotApi {

    /**
     * The plist is XML, so it is read raw: the shared builder tries Gson before scalars.
     */
    @GET("LiveDialogue.plist")
    suspend fun getLiveDialogue(): Response<ResponseBody>

    /**
     * A 2xx answer carries the subscription's expiry in ms as "expirationTime"; any other status
     * means the server did not accept the order.
     */
    @FormUrlEncoded
    @POST("validateSubscription")
    suspend fun validateSubscription(@Field("orderId") orderId: String): Response<ResponseBody>
}
