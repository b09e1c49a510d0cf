/*
 * Implements the carrot repository by handing calls to the data source, and throttles live snark
 * fetches with a timestamp kept in preferences. Subscription checks pass straight through with no
 * throttling.
 */
package com.fenteno.carrotweather.network.repo.carrot

import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.network.carrot.CarrotDataSource
import com.fenteno.carrotweather.pref.CarrotPreferences

import javax.inject.Inject

class CarrotRepoImpl @Inject constructor(
    private val carrotDataSource: CarrotDataSource,
    private val carrotPreferences: CarrotPreferences,
    private val logger: Logger,
) : CarrotRepo {
    override suspend fun retrieveLiveSnark() {
        logger.v("Retrieving live snark")
        // Skips when the stored fetch time is under an hour old; e.g. a timestamp of now minus 30
        // minutes is greater than now minus 60 minutes, so it returns early.
        if (carrotPreferences.liveDialogueTimestamp > System.currentTimeMillis() - SIXTY_MIN_IN_MS) {
            logger.v("Skip retrieving Live Snark. Last retrieval within the hour.")
            return
        }
        carrotDataSource.getLiveSnark()
        // The time is taken only after the fetch returns, so a fetch that throws leaves the old
        // timestamp and the next call tries again.
        val now = System.currentTimeMillis()
        carrotPreferences.liveDialogueTimestamp = now
    }

    override suspend fun validateSubscription(
        orderId: String,
        successCallback: (availability: Long) -> Unit,
        defaultCallback: () -> Unit
    ) {
        carrotDataSource.validateSubscription(orderId, successCallback, defaultCallback)
    }

    companion object {
        /**
         * 60 × 60 × 1000 = 3,600,000 ms.
         */
        const val SIXTY_MIN_IN_MS = 60 * 60 * 1000L
    }
}
