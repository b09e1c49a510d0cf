/*
 * Returns a weather forecast for a location as a Result of DomainModel. A cached forecast from
 * preferences is reused when it is unexpired and matches the location name and the temperature and
 * wind units. Otherwise the API call counter is bumped and one of two paths runs. A past time goes
 * to the Open-Meteo data source, whose recent or archive endpoint is picked by how old the date
 * is. A live request needs a Foreca token first, then combines current, hourly, daily and warning
 * data into a DomainModel that is saved back to preferences.
 */
package com.fenteno.carrotweather.network.repo.weather

import com.fenteno.carrotweather.core.data.Result
import com.fenteno.carrotweather.core.log.Logger
import com.fenteno.carrotweather.models.LocationHelper
import com.fenteno.carrotweather.models.domain.DomainHelpers
import com.fenteno.carrotweather.models.domain.DomainModel
import com.fenteno.carrotweather.models.domain.getSunrise
import com.fenteno.carrotweather.models.domain.getSunset
import com.fenteno.carrotweather.network.foreca.ForecaDataSource
import com.fenteno.carrotweather.network.openmeteo.OpenMeteoDataSource
import com.fenteno.carrotweather.pref.CarrotPreferences

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class WeatherRepoImpl @Inject constructor(
    private val forecaDataSource: ForecaDataSource,
    private val openMeteoDataSource: OpenMeteoDataSource,
    private val carrotPreferences: CarrotPreferences,
    private val domainHelpers: DomainHelpers,
    private val logger: Logger,
    private val locationHelper: LocationHelper,
) : WeatherRepo {
    /**
     * Formats request dates as year-month-day joined by dashes, with no time or zone part.
     */
    private val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    override suspend fun retrieveNewForecastData(
        latitude: Double,
        longitude: Double,
        locationName: String,
        timeTravelTimeInMs: Long?,
        tempUnits: String,
        windUnits: String,
        forceUpdate: Boolean,
        precipUnits: String
    ): Result<DomainModel> {
        logger.d("WeatherRepo.retrieveNewForecastData() for $locationName at long: $longitude, lat: $latitude and time ${timeTravelTimeInMs}")
        // The cache is keyed by location name, so the stored entry can belong to other
        // coordinates; the checks below decide whether it is usable.
        val possibleCachedData = carrotPreferences.retrieveForecast(locationName)
        if (
            !forceUpdate &&
            !DomainModel.isExpired(possibleCachedData) &&
            possibleCachedData.locationName == locationName &&
            possibleCachedData.tempUnit == tempUnits &&
            possibleCachedData.windUnit == windUnits
        ) {
            logger.d("Reusing cached data for ${possibleCachedData.locationName} at (${possibleCachedData.latitude},${possibleCachedData.longitude})")
            // The copy gets the current time as lastUpdated; the stored forecast keeps its own
            // timestamp.
            return Result.Success(possibleCachedData.copy(lastUpdated = System.currentTimeMillis()))
        }
        // Counted before either network path runs, so a request that fails later is still counted.
        carrotPreferences.incrementApiCallCount()
        return when {
            // Long.MIN_VALUE is treated like null, meaning no time travel.
            timeTravelTimeInMs != null && timeTravelTimeInMs > Long.MIN_VALUE -> {
                handleTimeTravel(timeTravelTimeInMs, latitude, longitude, tempUnits, windUnits, precipUnits)
            }
            else -> {
                // Recorded only for live requests, never for time-travel ones.
                carrotPreferences.lastWeatherRequest = System.currentTimeMillis()
                internalWeatherRequest(latitude, longitude, tempUnits, windUnits)
            }
        }
    }

    private suspend fun handleTimeTravel(
        timeTravelTimeInMs: Long,
        latitude: Double,
        longitude: Double,
        tempUnits: String,
        windUnits: String,
        precipUnit: String?
    ): Result<DomainModel> {
        return withContext(Dispatchers.IO) {
            // Any unit other than "f" in either case becomes celsius, so "C" and "K" both map to
            // "celsius".
            val openMeteoTempUnitString = if (tempUnits.lowercase() == "f") "fahrenheit" else "celsius"
            val openMeteoWindUnitString = windUnits.lowercase()
            // The date is taken in UTC, so the time of day is dropped and the day can differ from
            // the user's local date.
            val requestDateTime = Instant.ofEpochMilli(timeTravelTimeInMs).atZone(ZoneOffset.UTC).toLocalDate()
            // Awaited straight away, so the name lookup finishes before the weather request
            // starts.
            val job = async(Dispatchers.IO) { locationHelper.getLocationName(latitude, longitude) }
            val formattedLocationName = job.await()
            logger.d("WeatherRepo.retrieveNewForecastData() timeTravel requested for time $requestDateTime and location ($latitude, $longitude)")
            val latitudeString = latitude.toString()
            val longitudeString = longitude.toString()
            // Dates within the last three months use the recent endpoint, older ones the archive
            val result = when {
                // Because of !isBefore, a date exactly three months back still goes to the recent
                // endpoint.
                !requestDateTime.isBefore(LocalDate.now(ZoneOffset.UTC).minusMonths(3)) -> {
                    openMeteoDataSource.getRecentWeather(
                        latitudeString, longitudeString, dateFormatter.format(requestDateTime), openMeteoTempUnitString, openMeteoWindUnitString, precipUnit
                    )
                }
                else -> {
                    openMeteoDataSource.getArchivedWeather(
                        latitudeString, longitudeString, dateFormatter.format(requestDateTime), openMeteoTempUnitString, openMeteoWindUnitString, precipUnit
                    )
                }
            }
            // On success the data is assumed non-null, and on failure the source's error is passed
            // on unchanged.
            if (result.isSuccess) {
                // Time-travel results are not saved to preferences, so the cache only holds live
                // forecasts.
                val domainModel = domainHelpers.archivedForecastToDomain(formattedLocationName, result.data!!)
                Result.Success(domainModel)
            } else {
                Result.Error(result.error!!)
            }
        }
    }

    private suspend fun internalWeatherRequest(
        latitude: Double,
        longitude: Double,
        tempUnits: String,
        windUnits: String
    ): Result<DomainModel> {
        // If the token cannot be obtained, no forecast call is made and the Error carries no
        // cause.
        val forecaToken = forecaDataSource.getTokenIfNeeded()
        if (forecaToken.isError) {
            logger.e("Unable to fetch Foreca token with error: ${forecaToken.error?.message}")
            return Result.Error()
        }
        val token = forecaToken.data!!

        val latitudeString = latitude.toString()
        val longitudeString = longitude.toString()
        // The data source takes longitude before latitude, unlike this method's own parameters.
        val result = forecaDataSource.getCurrentWeather(longitudeString, latitudeString, token, tempUnits, windUnits)
        if (!result.isSuccess) {
            logger.d("WeatherRepo.retrieveNewForecastData() resulted in an error in Current Forecast Response $result")
            // Hourly, daily and warning requests are skipped when the current-weather call fails.
            return Result.Error(result.error!!)
        }

        // Each deferred is awaited before the next one is launched, so the four calls run one
        // after another.
        return withContext(Dispatchers.IO) {
            val hourlyDeferred = async { forecaDataSource.getHourlyForecast(longitudeString, latitudeString, token, tempUnits, windUnits) }
            val hourlyResult = hourlyDeferred.await()
            val dailyDeferred = async { forecaDataSource.getDailyForecast(longitudeString, latitudeString, token, tempUnits, windUnits) }
            val dailyResult = dailyDeferred.await()
            val alertDeferred = async { forecaDataSource.getWeatherWarnings(longitudeString, latitudeString, token) }
            val alertResult = alertDeferred.await()
            val job = async(Dispatchers.IO) { locationHelper.getLocationName(latitude, longitude) }
            val formattedLocationName = job.await()
            // Hourly and daily data are both required. A failed warnings call only means an empty
            // alert list.
            if (hourlyResult.isSuccess && dailyResult.isSuccess) {
                val hourlyToDomain = domainHelpers.hourlyForecastToHourly(hourlyResult.data!!)
                val dailyToDomain = domainHelpers.dailyForecastToDaily(dailyResult.data!!)
                val alerts = if (alertResult.isSuccess) {
                    domainHelpers.warningsToAlert(alertResult.data!!)
                } else emptyList()
                val currentWeather = result.data!!.current
                val currentWeatherToDomain = domainHelpers.forecastToWeatherConditions(currentWeather)
                // lastUpdated comes from the current-weather response, not the local clock.
                // Sunrise and sunset are looked up in the daily list by the current conditions'
                // date.
                val domainModel = DomainModel(
                    lastUpdated = currentWeather.lastUpdated,
                    latitude = latitude,
                    longitude = longitude,
                    locationName = formattedLocationName,
                    currently = currentWeatherToDomain.copy(
                        sunriseTime = dailyToDomain.getSunrise(currentWeatherToDomain.date),
                        sunsetTime = dailyToDomain.getSunset(currentWeatherToDomain.date)
                    ),
                    hourly = hourlyToDomain,
                    daily = dailyToDomain,
                    alerts = alerts,
                    windUnit = windUnits,
                    tempUnit = tempUnits
                )
                // Saved so the next non-forced call with the same name and units can take the
                // cached path.
                carrotPreferences.saveForecast(domainModel)
                Result.Success(domainModel)
            } else {
                // All three results are logged whichever one failed, but the returned Error
                // carries no cause.
                logger.d("WeatherRepo.retrieveNewForecastData() resulted in an error due to one of the API responses - Hourly: $hourlyResult, Daily: $dailyResult, Alert: $alertResult")
                Result.Error()
            }
        }
    }
}
