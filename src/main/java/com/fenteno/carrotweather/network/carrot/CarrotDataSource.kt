package com.fenteno.carrotweather.network.carrot

import com.fenteno.carrotweather.network.DataSource

interface CarrotDataSource : DataSource {
    /**
     * Fetches the live quips and stores them in the preferences; nothing is returned.
     */
    suspend fun getLiveSnark()

    suspend fun validateSubscription(
        orderId: String,
        successCallback: (availability: Long) -> Unit,
        defaultCallback: () -> Unit
    )
}
