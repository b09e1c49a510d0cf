/*
 * Contract for a suspending call that fetches forecast data for a pair of coordinates and returns
 * the outcome as a Result wrapping a DomainModel.
 */
package com.fenteno.carrotweather.network.repo.weather

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.network.repo.Repository

interface WeatherRepo : Repository {
    /**
     * Defaults live on the interface, so overrides inherit them and callers may pass only latitude
     * and longitude.
     */
    suspend fun retrieveNewForecastData(
        latitude: Double,
        longitude: Double,
        locationName: String = "DefaultLocation",
        timeTravelTimeInMs: Long? = null,
        tempUnits: String = "F",
        windUnits: String = "MPH",
        forceUpdate: Boolean = false,
        precipUnits: String = "inch"
    ): Result<DomainModel>
}
