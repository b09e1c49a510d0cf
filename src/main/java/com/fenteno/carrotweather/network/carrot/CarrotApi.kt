package com.fenteno.carrotweather.network.carrot

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface CarrotApi {

    /**
     * The plist is XML, so it is read raw: the shared builder tries Gson before scalars.
     */
    @GET("LiveDialogue.plist")
    suspend fun getLiveDialogue(): Response<ResponseBody>
}
