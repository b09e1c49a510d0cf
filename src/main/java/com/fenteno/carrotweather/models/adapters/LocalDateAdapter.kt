/*
 * Gson adapter that writes a LocalDate as an ISO local date string and reads it back. Reading
 * never throws; it falls back to LocalDate.MIN.
 */
package com.fenteno.carrotweather.models.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

//region Adapter
class LocalDateAdapter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): LocalDate? {
        return try {
            // JSON null, an object or an array yields LocalDate.MIN rather than null. A numeric
            // primitive still reaches the parser and fails there.
            if (json.isJsonNull || !json.isJsonPrimitive) LocalDate.MIN
            else json.asString?.let { formatter.parse(it) { temporal -> LocalDate.from(temporal) } }
        } catch (e: Exception) {
            // Every parse error ends up here, including a string that carries a time part, since
            // ISO_LOCAL_DATE must consume the whole text.
            LocalDate.MIN
        }
    }

    override fun serialize(
        src: LocalDate,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonPrimitive(formatter.format(src))
}
//endregion
