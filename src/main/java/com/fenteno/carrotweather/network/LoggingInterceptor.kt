/*
 * OkHttp interceptor that logs each outgoing request and then forwards it unchanged.
 */
package com.fenteno.carrotweather.network

import com.fenteno.carrotweather.core.log.Logger
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor @Inject constructor(private val logger: Logger) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().run {
            // Logged at verbose level, with the body shown through its string form.
            logger.v("Outgoing request URL: ${url}, body: ${body}")
            chain.proceed(this)
        }
}
