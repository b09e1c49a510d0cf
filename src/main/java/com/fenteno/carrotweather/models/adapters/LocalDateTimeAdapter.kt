/*
 * Gson adapter that writes a LocalDateTime as an ISO local date-time string and reads it back.
 * Reading never throws; it falls back to LocalDateTime.MIN.
 */
package com.fenteno.carrotweather.models.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

//region Adapter
class LocalDateTimeAdapter : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): LocalDateTime? {
        return try {
            // JSON null, an object or an array yields LocalDateTime.MIN rather than null. A
            // numeric primitive still reaches the parser and fails there.
            if (json.isJsonNull || !json.isJsonPrimitive) LocalDateTime.MIN
            else json.asString?.let { formatter.parse(it) { temporal -> LocalDateTime.from(temporal) } }
        } catch (e: Exception) {
            // Every parse error ends up here, including a date-only string, because
            // ISO_LOCAL_DATE_TIME requires the time part.
            LocalDateTime.MIN
        }
    }

    override fun serialize(
        src: LocalDateTime,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonPrimitive(formatter.format(src))
}
//endregion
