/*
 * Gson deserializer that turns a time zone ID string into a TimeZone, falling back to the device's
 * default zone when no string is present.
 */
package com.evvelix.home.mlhome.data.model.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvelix.home.mlhome.MLHomeApp
import java.lang.reflect.Type
import java.util.TimeZone

class TimeZoneConverter : JsonDeserializer<TimeZone> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TimeZone? {
        val timezone = json?.asJsonPrimitive?.asString
        if (timezone != null) {
            try {
                // An unrecognized ID does not throw here; TimeZone.getTimeZone returns GMT for it.
                return TimeZone.getTimeZone(timezone)
            } catch (exception: Exception) {
                MLHomeApp.logMessage("TimeZoneConverter", "Unable to parse TimeZone $timezone: $exception")
            }
        }
        return TimeZone.getDefault()
    }
}
