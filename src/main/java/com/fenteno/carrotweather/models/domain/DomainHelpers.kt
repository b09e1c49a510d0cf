/*
 * Converts weather payloads from two sources into the app's domain types. Daily and hourly
 * forecast payloads with a compact symbol string become lists of WeatherConditions wrapped in
 * Daily or Hourly. A column-oriented archive payload with WMO codes becomes a whole DomainModel,
 * and warning payloads become Alert lists. Icons come from two private translators, one for symbol
 * strings and one for numeric WMO codes, while summaries and Fahrenheit values come from the two
 * injected mappers. Each public method builds its own lists and keeps no state between calls, so
 * callers may use them in any order.
 */
package com.fenteno.carrotweather.models.domain

import com.fenteno.carrotweather.core.util.isNightTime
import com.fenteno.carrotweather.models.AndroidDataMapper
import com.fenteno.carrotweather.models.DataMapper
import com.fenteno.carrotweather.models.foreca.Alert as ForecaAlert
import com.fenteno.carrotweather.models.foreca.DailyForecaForecast
import com.fenteno.carrotweather.models.foreca.DailyForecast
import com.fenteno.carrotweather.models.foreca.Forecast
import com.fenteno.carrotweather.models.foreca.HourlyForecast
import com.fenteno.carrotweather.models.meteo.ArchivedWeather
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Holds only the two injected mappers; every conversion below is a function of its argument plus
 * those mappers and, for the archive, the current clock.
 */
class DomainHelpers @Inject constructor(
    private val dataMapper: DataMapper,
    private val androidDataMapper: AndroidDataMapper
) {

    /**
     * Reads the symbol by character position: the first character 'd' means day and anything else
     * night; the second is a cloud-cover digit, the third a weather-code digit and the fourth an
     * intensity digit. A non-digit in positions two to four makes toInt throw
     * NumberFormatException.
     */
    private fun convertSymbolToIcon(symbol: String): String {
        var weatherIcon = "cloudy"

        if (symbol.length <= 2) {
            return weatherIcon
        }

        val dayNight = if (symbol.substring(0, 1) == "d") "day" else "night"
        val cloudCover = symbol.substring(1, 2).toInt()
        val weatherCode = symbol.substring(2, 3).toInt()
        val intensity = symbol.substring(3, 4).toInt()


        // Any nonzero weather code means precipitation, and intensity picks the base icon. For
        // example, "d210" has code 1 and intensity 0, giving "rain"; then code below 3, intensity
        // 0 and cloud cover 2 below 3 turn it into "rain-day".
        if (weatherCode > 0) { //Precip
            weatherIcon = when (intensity){
                1 -> "sleet"
                2 -> "snow"
                else -> "rain"
            }
            if(weatherCode < 3 && intensity == 0 && cloudCover < 3){
                weatherIcon = "rain-$dayNight"
            }
            // Runs last, so it overrides the rain or sleet chosen above: "n440" becomes
            // "thunderstorm", while intensity 2 keeps "snow".
            if(weatherCode == 4 && intensity != 2){
                weatherIcon = "thunderstorm"
            }
        } else { //No precip
            // Without precipitation only cloud cover matters; "n300" gives "partly-cloudy-night",
            // and cover 4, 7, 8 or 9 falls back to "cloudy".
            weatherIcon = when (cloudCover) {
                0, 1 -> "clear-$dayNight"
                2, 3 -> "partly-cloudy-$dayNight"
                5 -> "haze"
                6 -> "fog"
                else -> "cloudy"
            }
        }
        return weatherIcon
    }

    /**
     * Only codes 0, 1 and 2 carry the day or night suffix; the default "day" is what daily archive
     * icons get. A code not listed returns an empty string rather than a fallback icon.
     */
    private fun convertWmoCodeToIcon(code: Int, time: String = "day"): String {
        return when (code) {
            0 -> "clear-$time"
            1 -> "mostly-clear-$time"
            2 -> "partly-cloudy-$time"
            3 -> "cloudy"
            45, 48 -> "fog"
            51, 53, 55 -> "rain"
            56, 57 -> "sleet"
            61, 63, 65 -> "rain"
            66, 67 -> "sleet"
            71, 73, 75, 77 -> "snow"
            80, 81, 82 -> "rain"
            85, 86 -> "snow"
            95, 96, 99 -> "thunderstorm"
            else -> ""
        }
    }


    /**
     * This method maps the arrays of values in ArchivedWeather to daily and hourly conditions
     */
    fun archivedForecastToDomain(locationName: String, archivedWeather: ArchivedWeather) : DomainModel {
        // One timestamp taken here is stamped on every daily, hourly and current entry and on the
        // model itself.
        val hourlyArchive = mutableListOf<WeatherConditions>()
        val dailyArchives = mutableListOf<WeatherConditions>()
        val lastUpdated = System.currentTimeMillis()

        //Find what we need for the summary
        val hourly = archivedWeather.hourly
        val daily = archivedWeather.daily

        val dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val dateFormatter = DateTimeFormatter.ISO_LOCAL_DATE

        // The daily arrays are read in parallel by the index of each time entry, so each must be
        // at least as long as daily.time or indexing throws.
        daily.time.forEachIndexed { i, fTime ->
            val t = LocalDate.parse(fTime, dateFormatter)
            // No time argument is passed, so daily icons always use the "-day" suffix.
            val icon = convertWmoCodeToIcon(daily.weatherCode[i].toInt())
            val temperatureHigh = daily.temperature2mMax[i].toDouble()
            val temperatureLow = daily.temperature2mMin[i].toDouble()
            val sunrise = LocalDateTime.parse(daily.sunrise[i], dateTimeFormatter)
            val sunset = LocalDateTime.parse(daily.sunset[i], dateTimeFormatter)
            // The daily precipitation sum is stored in the precipIntensity field; the first day's
            // value is copied into the current conditions further down.
            val precipAccumulation = daily.precipitationSum[i].toDouble()

            val dailyConditions = WeatherConditions(
                lastUpdated = lastUpdated,
                date = t,
                icon = icon,
                temperatureHigh = temperatureHigh,
                temperatureLow = temperatureLow,
                precipIntensity = precipAccumulation,
                sunriseTime = sunrise,
                sunsetTime = sunset
            )
            dailyArchives.add(dailyConditions)

        }

        //Get default values for the first day
        val dailyArchive = dailyArchives.first()

        // Every hour is judged day or night against the first day's sunrise and sunset, whatever
        // date the hour falls on. The first() call above throws NoSuchElementException when
        // daily.time is empty.
        hourly.time.forEachIndexed { i, fTime ->
            val t = LocalDateTime.parse(fTime, dateTimeFormatter)
            // An empty visibility array gives 0.0 for every hour; a non-empty one is indexed per
            // hour like the other arrays.
            val visibility = if (hourly.visibility.isNotEmpty()) hourly.visibility[i]!!.toDouble() else 0.0
            val dayNite = if(t.isNightTime(dailyArchive.sunriseTime,dailyArchive.sunsetTime)) "night" else "day"
            val date = t.toLocalDate()
            // Each !! throws NullPointerException when that hour's entry in the array is null,
            // which aborts the whole conversion.
            val icon = convertWmoCodeToIcon(hourly.weatherCode[i]!!.toInt(), dayNite)
            val temperature = hourly.temperature2m[i]!!.toDouble()
            // Both the plain and converted temperatures are stored so the UI can choose either
            // without converting again.
            val temperatureFahrenheit = androidDataMapper.convertTempToFahrenheit(hourly.temperature2m[i]!!.toDouble())
            val feelsLikeTemp = hourly.apparentTemperature[i]!!.toDouble()
            val windSpeed = hourly.windSpeed10m[i]!!.toDouble()
            val windGust = hourly.windGusts10m[i]!!.toDouble()
            val windBearing = hourly.windDirection10m[i]!!.toInt()
            val dewPoint = hourly.dewPoint2m[i]!!.toDouble()
            val humidity = hourly.relativeHumidity2m[i]!!.toInt().toDouble()
            val pressure = hourly.surfacePressure[i]!!.toDouble()
            val cloudCover = hourly.cloudCover[i]!!.toInt().toDouble()
            val precipIntensity = hourly.precipitation[i]!!.toDouble()

            val newConditions = WeatherConditions(
                lastUpdated = lastUpdated,
                dateTime = t,
                date = date,
                icon = icon,
                temperature = temperature,
                temperatureFahrenheit = temperatureFahrenheit,
                feelsLikeTemp = feelsLikeTemp,
                windSpeed = windSpeed,
                windGust = windGust,
                windBearing = windBearing,
                dewPoint = dewPoint,
                humidity = humidity,
                pressure = pressure,
                cloudCover = cloudCover,
                visibility = visibility,
                precipIntensity = precipIntensity
            )

            hourlyArchive.add(newConditions)
        }

        //We need to set the day's weather the first day's values
        val currentConditions = WeatherConditions(
            lastUpdated = lastUpdated,
            date = dailyArchive.date,
            icon = dailyArchive.icon,
            temperatureHigh = dailyArchive.temperatureHigh,
            temperatureLow = dailyArchive.temperatureLow,
            precipIntensity = dailyArchive.precipIntensity,
            sunriseTime = dailyArchive.sunriseTime,
            sunsetTime = dailyArchive.sunsetTime
        )

        // The current conditions hold only the first day's values and no hourly fields. Wind and
        // temperature units are taken from the hourly unit block and applied to the whole model.
        return DomainModel(
            latitude = archivedWeather.latitude,
            longitude = archivedWeather.longitude,
            locationName = locationName,
            currently = currentConditions,
            hourly = Hourly(hourlyArchive),
            daily = Daily(dailyArchives),
            lastUpdated = lastUpdated,
            windUnit = archivedWeather.hourlyUnits.windSpeed10m,
            tempUnit = archivedWeather.hourlyUnits.temperature2m
        )
    }


    /**
     * The date of a [DailyForecaForecast] is a string, so:
     *    a. take out the Date with LocalDate
     *    b. sunrise and sunset are joined with the date and parsed to LocalDateTime
     */
    private fun dailyForecastToWeatherConditions(
        forecast: DailyForecaForecast
    ) : WeatherConditions {

        // The sunrise and sunset strings must be HH:mm:ss to fit the joined pattern; a value
        // without seconds throws DateTimeParseException.
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        //Date is in YYYY-MM-DD, so convert it to a LocalDate
        val date = LocalDate.parse(forecast.date, dateFormatter)
        val summary = getDailySummary(dailyForecaForecast = forecast)
        val lastUpdated = forecast.lastUpdated
        // Daily entries have no time of day, so dateTime is set to midnight of that date.
        val dateTime = date.atStartOfDay()
        val icon = convertSymbolToIcon(forecast.symbol)
        val temperatureHigh = forecast.maxTemp
        val temperatureLow = forecast.minTemp
        val feelsLikeTempHigh = forecast.maxFeelsLikeTemp
        val feelsLikeTempLow = forecast.minFeelsLikeTemp
        // Daily extremes go into the single-value fields the hourly entries also use: maximum wind
        // and gust into windSpeed and windGust, maximum humidity into humidity and minimum
        // visibility into visibility.
        val windSpeedHigh = forecast.maxWindSpeed
        val windGustHigh = forecast.maxWindGust
        val windBearing = forecast.windDir
        val maxDewPoint = forecast.maxDewPoint
        val humidityHigh = forecast.maxRelHumidity
        val pressureHigh = forecast.pressure
        val cloudCoverHigh = forecast.cloudiness
        val uvIndexHigh = forecast.uvIndex
        val lowVisibility = forecast.minVisibility
        val precipProbability = forecast.precipProb
        val sunriseTime = LocalDateTime.parse("${forecast.date} ${forecast.sunrise}", dateTimeFormatter)
        val sunsetTime = LocalDateTime.parse("${forecast.date} ${forecast.sunset}", dateTimeFormatter)
        val moonphase = forecast.moonPhase

        return WeatherConditions(
            lastUpdated = lastUpdated,
            summary = summary,
            dateTime = dateTime,
            date = date,
            icon = icon,
            temperatureHigh = temperatureHigh,
            temperatureLow = temperatureLow,
            feelsLikeTempHigh = feelsLikeTempHigh,
            feelsLikeTempLow = feelsLikeTempLow,
            windSpeed = windSpeedHigh,
            windGust = windGustHigh,
            windBearing = windBearing,
            dewPoint = maxDewPoint,
            humidity = humidityHigh,
            pressure = pressureHigh,
            cloudCover = cloudCoverHigh,
            uvIndex = uvIndexHigh,
            visibility = lowVisibility,
            precipProbability = precipProbability,
            sunriseTime = sunriseTime,
            sunsetTime  = sunsetTime,
            moonPhase = moonphase
        )
    }


    private fun getDailySummary(
        dailyForecaForecast: DailyForecaForecast,
    ): String {
        // The summary is the mapped description of the phrase followed by a period.
        var condition = dataMapper.getWeatherDescription(dailyForecaForecast.symbolPhrase)

        condition += "."

        val precip = androidDataMapper.precipitationAmountToString(precipitationAmount = dailyForecaForecast.precipAccum)

        // Precipitation text is added only when probability is strictly above 10: at 10.0 the
        // summary stays bare, at 11.0 the amount text is appended straight after the period with
        // no space added here.
        if (dailyForecaForecast.precipProb > (10.0)) {
            condition += precip
        }

        return condition
    }

    /**
     * This Model takes [DailyForecast] model, and iterates through the current
     * Forecasts List, reducing the array of [DailyForecaForecast] into a new daily class.
     */
    fun dailyForecastToDaily(dailyForecast: DailyForecast): Daily {
        // One WeatherConditions per entry, kept in input order; an empty forecast list yields an
        // empty Daily.
        val daily: MutableList<WeatherConditions> = mutableListOf()

        dailyForecast.forecast.forEach {
            daily.add(dailyForecastToWeatherConditions(forecast = it))
        }

        return Daily(daily)
    }

    /**
     * Maps a single [Forecast] to [WeatherConditions].
     */
    fun forecastToWeatherConditions(
        forecast: Forecast
    ) : WeatherConditions {

        // Parsing an offset timestamp into LocalDateTime drops the offset and keeps the clock time
        // as written: a time ending in 14:00+02:00 becomes 14:00 with no zone conversion.
        val dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val lastUpdated = forecast.lastUpdated
        val dateTime = LocalDateTime.parse(forecast.time, dateTimeFormatter)
        val date = dateTime.toLocalDate()
        val icon = convertSymbolToIcon(forecast.symbol)
        // Unlike the daily summary, the raw phrase is used here without passing through the data
        // mapper.
        val summary = forecast.symbolPhrase
        val temperature = forecast.temperature
        val temperatureFahrenheit = androidDataMapper.convertTempToFahrenheit(temperature = forecast.temperature)
        val feelsLikeTemp = forecast.feelsLikeTemp
        val windSpeed = forecast.windSpeed
        val windGust = forecast.windGust
        val windBearing = forecast.windDir
        val dewPoint = forecast.dewPoint
        val humidity = forecast.relHumidity
        val pressure = forecast.pressure
        val cloudCover = forecast.cloudiness
        val uvIndex = forecast.uvIndex
        val visibility = forecast.visibility
        val precipIntensity = forecast.precipRate
        val precipProbability = forecast.precipProb
        val precipType = forecast.precipType

        return WeatherConditions(
            lastUpdated = lastUpdated,
            summary = summary,
            dateTime = dateTime,
            date = date,
            icon = icon,
            temperature = temperature,
            feelsLikeTemp = feelsLikeTemp,
            windSpeed = windSpeed,
            windGust = windGust,
            windBearing = windBearing,
            dewPoint = dewPoint,
            humidity = humidity,
            pressure = pressure,
            cloudCover = cloudCover,
            uvIndex = uvIndex,
            visibility = visibility,
            precipIntensity = precipIntensity,
            precipProbability = precipProbability,
            precipType = precipType,
            temperatureFahrenheit = temperatureFahrenheit
        )
    }

    /**
     * Iterates through the Forecasts List of the [HourlyForecast], mapping each [Forecast]
     * to [WeatherConditions], and wraps them in [Hourly].
     */

    fun hourlyForecastToHourly(hourlyForecast: HourlyForecast): Hourly {
        val conditions: MutableList<WeatherConditions> = mutableListOf()

        // Repeats the mapping of forecastToWeatherConditions field for field, so a change to one
        // must be copied to the other for hourly and single entries to match.
        hourlyForecast.forecast.forEach { forecast ->
            val dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val lastUpdated = forecast.lastUpdated
            val dateTime = LocalDateTime.parse(forecast.time, dateTimeFormatter)
            val date = dateTime.toLocalDate()
            val icon = convertSymbolToIcon(forecast.symbol)
            val summary = forecast.symbolPhrase
            val temperature = forecast.temperature
            val temperatureFahrenheit = androidDataMapper.convertTempToFahrenheit(temperature = forecast.temperature)
            val feelsLikeTemp = forecast.feelsLikeTemp
            val windSpeed = forecast.windSpeed
            val windGust = forecast.windGust
            val windBearing = forecast.windDir
            val dewPoint = forecast.dewPoint
            val humidity = forecast.relHumidity
            val pressure = forecast.pressure
            val cloudCover = forecast.cloudiness
            val uvIndex = forecast.uvIndex
            val visibility = forecast.visibility
            val precipIntensity = forecast.precipRate
            val precipProbability = forecast.precipProb
            val precipType = forecast.precipType

            conditions.add(WeatherConditions(
                lastUpdated = lastUpdated,
                summary = summary,
                dateTime = dateTime,
                date = date,
                icon = icon,
                temperature = temperature,
                feelsLikeTemp = feelsLikeTemp,
                windSpeed = windSpeed,
                windGust = windGust,
                windBearing = windBearing,
                dewPoint = dewPoint,
                humidity = humidity,
                pressure = pressure,
                cloudCover = cloudCover,
                uvIndex = uvIndex,
                visibility = visibility,
                precipIntensity = precipIntensity,
                precipProbability = precipProbability,
                precipType = precipType,
                temperatureFahrenheit = temperatureFahrenheit
            ))
        }


        return Hourly(conditions)
    }

    /**
     * Produces one Alert per warning, in input order, even when none of its descriptions survive
     * the filter below.
     */
    fun warningsToAlert(forecaAlert: ForecaAlert): List<Alert> {

        val alertsList = mutableListOf<Alert>()

        // The pattern expects a literal Z, and the parsed value keeps the UTC clock time without
        // zone conversion; fractional seconds or any other offset throw DateTimeParseException.
        val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

        forecaAlert.warnings.forEach {
            val descriptions = mutableListOf<AlertDescription>()

            // A null or empty description list leaves the Alert with an empty descriptions list.
            if (!it.description.isNullOrEmpty()) {
                it.description.forEach { description ->
                    if ((description.title.isNullOrBlank() && description.text.isNullOrBlank())) {
                        // The label refers to the inner forEach, so this skips only this
                        // description and moves on to the next, like continue.
                        return@forEach
                    }

                    val lang = description.lang
                    val langArea = description.langArea
                    // Only a null title is replaced; a blank title is kept as is when its text is
                    // non-blank, and the text may be null or blank when a title exists.
                    val title = description.title ?: "Weather Alert"
                    val text = description.text

                    descriptions.add(AlertDescription(lang, langArea, title, text))
                }
            }

            val name = it.name
            // Both validity bounds must be present and parseable, or the exception stops the whole
            // list from being built.
            val from = LocalDateTime.parse(it.validFrom, dateTimeFormatter)
            val until = LocalDateTime.parse(it.validUntil, dateTimeFormatter)
            val link = it.link

            alertsList.add(Alert(name, from, until, descriptions, link))
        }

        return alertsList
    }


}
