/*
 * Turns JSON strings into Dates for Gson by trying three fixed patterns in UTC, and formats dates
 * for display. The display helpers pick a 24-hour or 12-hour pattern from the device setting. The
 * companion holds the shared UTC zone and an ISO-style formatter whose output the first parse
 * pattern reads back. Every call builds its own formatter, so no SimpleDateFormat is shared
 * between calls.
 */
package com.evvelix.home.mlhome.data.model.converters

import android.content.Context
import android.text.format.DateFormat
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvelix.home.mlhome.MLHomeApp
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeConverter : JsonDeserializer<Date> {

    /**
     * Reads the primitive's text and returns null when no pattern parses it.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? =
        json?.asJsonPrimitive?.asString?.let {
            DateFormatUtils.parseFlexibleDate(it)
        }

    object DateFormatUtils {

        fun formatLongDate(date: Date, timezone: TimeZone?): String {
            // Long form with the full month name, an unpadded day and a four-digit year in the
            // default locale, shown in the given zone.
            return SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).apply {
                this.timeZone = timezone
            }.format(date)
        }

        /**
         * HH is the 0-23 hour, so midnight shows as 00:00 in 24-hour mode.
         */
        fun formatShortDateTime(dateTime: ZonedDateTime?, context: Context?): String {
            // is24HourFormat follows the device's clock setting; the 12-hour form uses an unpadded
            // h with an AM/PM marker.
            val formatter = if (DateFormat.is24HourFormat(context)) {
                DateTimeFormatter.ofPattern("MMM dd HH:mm")
            } else {
                DateTimeFormatter.ofPattern("MMM dd h:mm a")
            }
            return formatter.format(dateTime)
        }

        fun formatDayDateTime(dateTime: ZonedDateTime?, context: Context?): String {
            val formatter = if (DateFormat.is24HourFormat(context)) {
                DateTimeFormatter.ofPattern("EEE, MMM dd HH:mm")
            } else {
                DateTimeFormatter.ofPattern("EEE, MMM dd h:mm a")
            }
            return formatter.format(dateTime)
        }

        fun parseFlexibleDate(value: String?): Date? {
            value ?: return null

            // Try the format with milliseconds first
            try {
                // Order matters: parse stops at the end of its pattern, so the seconds-only
                // pattern would accept a string with fractional seconds and drop them. Trailing
                // text such as a Z is ignored, and the time is read as UTC.
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).apply {
                    timeZone = UTC_ZONE
                }.parse(value)
            } catch (_: Exception) { }

            // Try without milliseconds
            try {
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
                    timeZone = UTC_ZONE
                }.parse(value)
            } catch (_: Exception) { }

            // Try slashes format
            try {
                return SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).apply {
                    timeZone = UTC_ZONE
                }.parse(value)
            } catch (_: Exception) { }

            // Reached only when all three patterns fail; logMessage records nothing, so the caller
            // just sees null.
            MLHomeApp.logMessage("DateTimeConverter", "Unable to parse date: $value")
            return null
        }
    }

    companion object {
        val UTC_ZONE = TimeZone.getTimeZone("UTC")

        fun formatIsoTimestamp(date: Date?): String? {
            return date?.let {
                // The pattern has no zone field, so the Z is appended as text; formatting in UTC
                // keeps that marker correct.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).apply {
                    timeZone = UTC_ZONE
                }.format(it) + "Z"
            }
        }

        fun parseDate(date: String?): Date? {
            return DateFormatUtils.parseFlexibleDate(date)
        }

        /** The guest editor's name for [DateFormatUtils.formatDayDateTime] (its start and end labels). */
        fun formatDateTime(dateTime: ZonedDateTime?, context: Context?): String =
            DateFormatUtils.formatDayDateTime(dateTime, context)
    }
}
