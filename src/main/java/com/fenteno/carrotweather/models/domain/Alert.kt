/*
 * Weather alert with issue and expiry times, per-language descriptions and a link. Times left
 * unset default to LocalDateTime.MIN.
 */
package com.fenteno.carrotweather.models.domain

import java.time.LocalDateTime

data class Alert(
    val title: String = "",
    val time: LocalDateTime = LocalDateTime.MIN,
    val expires: LocalDateTime = LocalDateTime.MIN,
    val descriptions: List<AlertDescription> = emptyList(),
    val uri: String = "",
)
