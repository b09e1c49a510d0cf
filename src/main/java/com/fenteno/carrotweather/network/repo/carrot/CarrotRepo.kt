/*
 * Contract for fetching live snark and for validating a subscription order, whose outcome is
 * reported through caller-supplied callbacks.
 */
package com.fenteno.carrotweather.network.repo.carrot

import com.fenteno.carrotweather.network.repo.Repository

interface CarrotRepo : Repository {
    suspend fun retrieveLiveSnark()
    suspend fun validateSubscription(orderId: String, successCallback: (availability: Long) -> Unit, defaultCallback: () -> Unit)
}
