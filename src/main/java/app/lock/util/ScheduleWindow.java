/*
 * Holds one access window: a start moment plus a duration, converted to a display zone, with a
 * flag saying whether it begins on a chosen date. The constructor sets every field, isWithin tests
 * a moment against the window, and describe (also reached through formatRange) renders it as a
 * localized from-to string.
 */
package app.lock.util;

import android.text.format.DateFormat;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.R;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleWindow {

    /**
     * The start exactly as passed in, before conversion to the display zone.
     */
    public final ZonedDateTime start;

    public final int windowSeconds;

    /**
     * True when localStart has the same day-of-year and year as the constructor's selectedDate,
     * each read in its own zone.
     */
    public final boolean isSelectedDay;

    public final ZonedDateTime localStart;

    /**
     * Start plus the duration, expressed in the same zone as localStart.
     */
    public final ZonedDateTime localEnd;

    /**
     * For all-day windows the start is replaced by the all-day label, but the end time is still
     * printed. The 12- or 24-hour pattern follows the device setting, for example 9:00AM CET to
     * 5:00PM CET.
     */
    public final String describe(MLHomeApp mLHomeApp, boolean allDay) {
        DateTimeFormatter formatter;
        if (DateFormat.is24HourFormat(mLHomeApp)) {
            formatter = DateTimeFormatter.ofPattern("HH:mm z");
            Intrinsics.checkNotNull(formatter);
        } else {
            formatter = DateTimeFormatter.ofPattern("h:mma z");
            Intrinsics.checkNotNull(formatter);
        }
        return (allDay ? mLHomeApp.getResources().getString(R.string.day_view_all_day) : this.localStart.format(formatter)) + " " + mLHomeApp.getResources().getString(R.string.common_to) + " " + this.localEnd.format(formatter);
    }

    /**
     * Both bounds are exclusive: a moment exactly at localStart or localEnd counts as outside.
     */
    public final boolean isWithin(ZonedDateTime zonedDateTime) {
        if (zonedDateTime.isAfter(this.localStart) && zonedDateTime.isBefore(this.localEnd)) {
            return true;
        }
        return false;
    }

    public ScheduleWindow(ZonedDateTime start, ZoneId zoneId, ZonedDateTime selectedDate, int windowSeconds, long durationMinutes) {
        Intrinsics.checkNotNullParameter(selectedDate, "selectedDate");
        this.start = start;
        this.windowSeconds = windowSeconds;
        ZonedDateTime ofInstant = ZonedDateTime.ofInstant(start.toInstant(), zoneId);
        Intrinsics.checkNotNullExpressionValue(ofInstant, "ofInstant(...)");
        this.localStart = ofInstant;
        // Minutes are added on the instant timeline before the zone change; for example, a 22:00
        // start with 120 minutes ends at 00:00 the next day.
        ZonedDateTime ofInstant2 = ZonedDateTime.ofInstant(start.plusMinutes(durationMinutes).toInstant(), zoneId);
        Intrinsics.checkNotNullExpressionValue(ofInstant2, "ofInstant(...)");
        this.localEnd = ofInstant2;
        this.isSelectedDay = ofInstant.getDayOfYear() == selectedDate.getDayOfYear() && ofInstant.getYear() == selectedDate.getYear();
    }

    /** The temporary-code dialog's name for {@link #describe}. */
    public final String formatRange(MLHomeApp mLHomeApp, boolean allDay) {
        return describe(mLHomeApp, allDay);
    }
}
