/*
 * Binds one lock history event into a row: a day label (today, yesterday or a weekday name) and a
 * formatted time, both worked out in the event's own time zone. bindItem fills the passed view
 * holder rather than this view's children. The companion's setViewState switches which of the
 * holder's two views is shown.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.HistoryItemViews
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter
import app.api.model.LockHistoryEvent
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

open class LockHistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * When occurredOn is null, dayText is set to null and timeText keeps whatever it held before.
     */
    fun bindItem(views: HistoryItemViews, event: LockHistoryEvent) {
        views.dayText.text = event.occurredOn?.let {
            // The stored time is treated as UTC
            val localTime: LocalDateTime = LocalDateTime.from(
                DateTimeFormatter.ISO_DATE_TIME.parse(it)
            )
            // Moves the UTC instant into the event's zone; e.g. 02:00 UTC on a Wednesday in a
            // UTC-05:00 zone becomes 21:00 Tuesday, so the label follows the local day.
            val eventTime = ZonedDateTime.ofInstant(
                localTime.atOffset(ZoneOffset.UTC).toInstant(), ZoneId.of(
                    event.timeZone
                )
            )
            // Now is taken in the same zone, so the comparisons below use the event's calendar
            // rather than the device's.
            val now: ZonedDateTime =
                ZonedDateTime.ofInstant(ZonedDateTime.now().toInstant(), ZoneId.of(event.timeZone))
            val yesterday: ZonedDateTime = now.minusDays(1)

            // Both day of year and year are compared; since minusDays(1) crosses year ends, an
            // event on 31 December viewed on 1 January gets the yesterday label.
            if (now.dayOfYear == eventTime.dayOfYear && now.year == eventTime.year)
                resources.getString(R.string.today)
            else if (yesterday.dayOfYear == eventTime.dayOfYear && yesterday.year == eventTime.year)
                resources.getString(R.string.yesterday)
            else {
                // Anything older than yesterday gets only its weekday name, so events a week apart
                // share a label.
                return@let when (eventTime.dayOfWeek) {
                    DayOfWeek.MONDAY -> resources.getString(R.string.monday)
                    DayOfWeek.TUESDAY -> resources.getString(R.string.tuesday)
                    DayOfWeek.WEDNESDAY -> resources.getString(R.string.wednesday)
                    DayOfWeek.THURSDAY -> resources.getString(R.string.thursday)
                    DayOfWeek.FRIDAY -> resources.getString(R.string.friday)
                    DayOfWeek.SATURDAY -> resources.getString(R.string.saturday)
                    DayOfWeek.SUNDAY -> resources.getString(R.string.sunday)
                    else -> ""
                }
            }

        }
        // The time text uses a separate parser and is set only when parseFlexibleDate returns a
        // value.
        event.occurredOn?.let { evtTime ->
            DateTimeConverter.DateFormatUtils.parseFlexibleDate(evtTime)
                ?.let { dateTimeUTC ->
                    views.timeText.text = DateTimeConverter.DateFormatUtils.formatLongDate(
                        dateTimeUTC,
                        TimeZone.getTimeZone(event.timeZone)
                    )
                }
        }
    }

    companion object {

        /**
         * True shows secondaryView and hides primaryView, false does the reverse; GONE also drops
         * the hidden view from layout.
         */
        @JvmStatic
        fun setViewState(views: HistoryItemViews, primaryStatus: Boolean) {
            val mainInfo = views.primaryView
            val status = views.secondaryView
            if (primaryStatus) {
                status.visibility = View.VISIBLE
                mainInfo.visibility = View.GONE
            } else {
                mainInfo.visibility = View.VISIBLE
                status.visibility = View.GONE
            }
        }
    }
}
