package com.fenteno.carrotweather.network

import com.fenteno.carrotweather.network.darksky.DarkSky
import com.fenteno.carrotweather.network.foreca.Foreca

/**
 * Every outside host the app names, in one place. Each value is the code's own URL unless the
 * Java system property [PROPERTY] holds another base (e.g. http://localhost:8080/); then every
 * service goes to its own path under that base. Read on each use, so a change applies to clients
 * built afterwards.
 */
object Hosts {
    const val PROPERTY = "carrot.hosts.base"

    private fun url(default: String, path: String): String =
        System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.let { it.trimEnd('/') + "/" + path } ?: default

    val foreca: String get() = url(Foreca.BASE_URL, "foreca/")
    val forecaToken: String get() = url("https://token.forecast.example/forecaTokenIfNeeded", "foreca-token/forecaTokenIfNeeded")
    val openMeteo: String get() = url("https://api.open-meteo.com/v1/", "openmeteo/")
    val openMeteoArchive: String get() = url("https://archive-api.open-meteo.com/v1/archive", "openmeteo/archive")
    val carrot: String get() = url("https://dialogue-data.example/", "carrot/")
    val liveDialogue: String get() = url("https://dialogue-data.example/LiveDialogue.plist", "carrot/LiveDialogue.plist")
    val parse: String get() = url("https://parse.example/parse/", "parse/")
    val validation: String get() = url("https://validation.example", "validation")
    val darkSky: String get() = url(DarkSky.BASE_URL, "darksky/")
    val darkSkyService: String get() = url("https://api.darksky.net/forecast/YOUR_API_KEY/", "darksky/")
}
