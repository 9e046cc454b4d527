package app.lock.util;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

/**
 * The temporary-access-code windows of one UTC day: the day is cut into windows of windowSeconds
 * from midnight UTC, each one valid for durationMinutes (the window plus the relock time) and
 * shown in the zone of selectedDate.
 */
public final class ScheduleWindows {
    public final ZonedDateTime date;
    public final ArrayList<ScheduleWindow> windows = new ArrayList<>();

    public ScheduleWindows(ZonedDateTime date, ZonedDateTime selectedDate, int windowSeconds, long durationMinutes) {
        this.date = date;
        if (windowSeconds <= 0) {
            return;
        }
        ZonedDateTime midnight = date.truncatedTo(ChronoUnit.DAYS);
        for (long offset = 0; offset < 86400; offset += windowSeconds) {
            windows.add(new ScheduleWindow(midnight.plusSeconds(offset), selectedDate.getZone(), selectedDate, windowSeconds, durationMinutes));
        }
    }
}
