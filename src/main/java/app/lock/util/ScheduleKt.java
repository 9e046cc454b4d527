/*
 * Schedule helpers for a lock: they build the access windows around a chosen date, test whether a
 * non-owner's schedule allows access right now, and format days, hours and zone names for display.
 * Most checks read the clock through nowInLockZone, so they depend on the lock's device time zone.
 * A Lock whose isOwner is not explicitly FALSE passes the day, hour, start and end tests.
 * getUnmetConditions runs those four tests together, and findCurrentWindow takes the first result
 * of findWindows.
 */
package app.lock.util;


import app.api.model.LockSchedule;
import app.api.model.MLTimeZone;

import android.content.Context;
import android.text.format.DateFormat;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.R;
import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.dialog.ScheduleDatePickerDialog;
import com.evvelix.home.mlhome.dialog.ScheduleHoursPickerDialog;

import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleKt {
    /**
     * Gathers windows for the day before, the day of and the day after selectedDate, each taken in
     * UTC, and keeps those not yet ended, in day order. For the day that matches today, a window
     * also qualifies when now falls inside it, even if it is not on the selected day. Other days
     * keep only selected-day windows.
     */
    public static final List findWindows(Lock lock, ZonedDateTime selectedDate) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        // The minus and plus one day below step over UTC days, while selectedDate itself is still
        // passed in its own zone.
        ZonedDateTime utcDate = ZonedDateTime.ofInstant(selectedDate.toInstant(), ZoneId.of("UTC"));
        ZonedDateTime previousDay = utcDate.minusDays(1L);
        ZonedDateTime nextDay = utcDate.plusDays(1L);
        ZonedDateTime nowInLockZone = nowInLockZone(lock);
        Intrinsics.checkNotNull(previousDay);
        ScheduleWindows previousWindows = new ScheduleWindows(previousDay, selectedDate, lock.temporaryAccessCodeWindowSeconds, LockUtils.getTotalRelockTime(lock));
        ScheduleWindows currentWindows = new ScheduleWindows(utcDate, selectedDate, lock.temporaryAccessCodeWindowSeconds, LockUtils.getTotalRelockTime(lock));
        ScheduleWindows[] days = new ScheduleWindows[3];
        days[0] = previousWindows;
        days[1] = currentWindows;
        Intrinsics.checkNotNull(nextDay);
        days[2] = new ScheduleWindows(nextDay, selectedDate, lock.temporaryAccessCodeWindowSeconds, LockUtils.getTotalRelockTime(lock));
        ArrayList<ScheduleWindow> upcoming = new ArrayList<>();
        List result = upcoming;
        for (ScheduleWindows dayWindows : days) {
            ZonedDateTime date = dayWindows.date;
            Intrinsics.checkNotNullParameter(date, "a");
            // Compares this entry's UTC day with today in the lock's zone; checking the year too
            // stops the same day number from another year from matching.
            boolean isToday = date.getDayOfYear() == nowInLockZone.getDayOfYear() && date.getYear() == nowInLockZone.getYear();
            ArrayList windows = dayWindows.windows;
            if (isToday) {
                ArrayList matching = new ArrayList();
                Iterator it = windows.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    ScheduleWindow window = (ScheduleWindow) next;
                    if (window.isSelectedDay || window.isWithin(nowInLockZone)) {
                        // A window ending exactly now is dropped, since isBefore is strict.
                        if (nowInLockZone.isBefore(window.localEnd)) {
                            matching.add(next);
                        }
                    }
                }
                ArrayList added = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(matching, 10));
                Iterator matchingIterator = matching.iterator();
                while (matchingIterator.hasNext()) {
                    added.add(Boolean.valueOf(upcoming.add((ScheduleWindow) matchingIterator.next())));
                }
            } else {
                ArrayList matching = new ArrayList();
                Iterator it = windows.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    ScheduleWindow window = (ScheduleWindow) next;
                    if (window.isSelectedDay) {
                        if (nowInLockZone.isBefore(window.localEnd)) {
                            matching.add(next);
                        }
                    }
                }
                ArrayList added = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(matching, 10));
                Iterator matchingIterator = matching.iterator();
                while (matchingIterator.hasNext()) {
                    added.add(Boolean.valueOf(upcoming.add((ScheduleWindow) matchingIterator.next())));
                }
            }
        }
        // Windows that contain now; used only for the trimming below.
        ArrayList current = new ArrayList();
        Iterator it = upcoming.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ScheduleWindow) next).isWithin(nowInLockZone)) {
                current.add(next);
            }
        }
        if (current.size() > 1) {
            // With two or more containing windows, the result starts at index (their count minus
            // one) of upcoming; for example, three containing windows give upcoming.subList(2,
            // size). With zero or one, the full list is returned.
            List subListFromEndExclusive = upcoming.subList(kotlin.collections.CollectionsKt.getLastIndex(current), kotlin.collections.CollectionsKt.getLastIndex(result) + 1);
            Intrinsics.checkNotNull(subListFromEndExclusive);
            result = subListFromEndExclusive;
        }
        return result;
    }

    public static final ZonedDateTime nowInLockZone(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        // ZoneId.of throws DateTimeException if the device's timeZone string is not a valid zone
        // id.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(lock.deviceInfo.timeZone));
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        return now;
    }

    /**
     * Returns the first window found for the current moment, or null when findWindows returns an
     * empty list.
     */
    public static final ScheduleWindow findCurrentWindow(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(lock.deviceInfo.timeZone));
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        return (ScheduleWindow) kotlin.collections.CollectionsKt.firstOrNull(findWindows(lock, now));
    }

    /**
     * Joins the scheduled day names with spaces in Sunday-to-Saturday order and trims the trailing
     * space. With no day set, the result is an empty string.
     */
    public static final String describeDays(LockSchedule lockSchedule, Context context) {
        String str = "";
        if (lockSchedule.getDays().isSunday()) {
            str = "" + context.getResources().getString(R.string.common_sunday) + " ";
        }
        if (lockSchedule.getDays().isMonday()) {
            str = str + context.getResources().getString(R.string.common_monday) + " ";
        }
        if (lockSchedule.getDays().isTuesday()) {
            str = str + context.getResources().getString(R.string.common_tuesday) + " ";
        }
        if (lockSchedule.getDays().isWednesday()) {
            str = str + context.getResources().getString(R.string.common_wednesday) + " ";
        }
        if (lockSchedule.getDays().isThursday()) {
            str = str + context.getResources().getString(R.string.common_thursday) + " ";
        }
        if (lockSchedule.getDays().isFriday()) {
            str = str + context.getResources().getString(R.string.common_friday) + " ";
        }
        if (lockSchedule.getDays().isSaturday()) {
            str = str + context.getResources().getString(R.string.common_saturday) + " ";
        }
        return kotlin.text.StringsKt.trimEnd((CharSequence) str).toString();
    }

    /**
     * The start and end hours index fixed label arrays from two picker dialogs, so an hour outside
     * those arrays throws ArrayIndexOutOfBoundsException. The 24-hour setting is read separately
     * for each side.
     */
    public static final String describeTimeRange(LockSchedule lockSchedule, Context context) {
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        int startHour = lockSchedule.getStartHour();
        String str = is24HourFormat ? ScheduleDatePickerDialog.TIMES_24[startHour] : ScheduleDatePickerDialog.TIMES_12[startHour];
        int endHour = lockSchedule.getEndHour();
        boolean is24HourFormat2 = DateFormat.is24HourFormat(context);
        return str + " " + context.getResources().getString(R.string.common_to) + " " + (is24HourFormat2 ? ScheduleHoursPickerDialog.HOURS_24[endHour] : ScheduleHoursPickerDialog.HOURS_12[endHour]);
    }

    /**
     * Picks the zone name for the app's language, drops its leading segment and turns underscores
     * into spaces. For example, America/Argentina/Buenos_Aires becomes Argentina/Buenos Aires,
     * while a one-part name such as UTC only has its underscores replaced.
     */
    public static final String localizedZoneName(MLTimeZone mLTimeZone) {
        Intrinsics.checkNotNullParameter(mLTimeZone, "mlTimeZone");
        String appName = "en";
        // If reading the app name throws, the English default stays; any code other than en, de,
        // es or fr also falls back to the English name.
        try {
            MLHomeApp app = MLHomeApp.instance;
            appName = MLHomeApp.Companion.getAppName();
        } catch (Exception unused) {
        }
        String zoneName = appName.equals("en") ? mLTimeZone.getNameEn() : appName.equals("de") ? mLTimeZone.getNameDe() : appName.equals("es") ? mLTimeZone.getNameEs() : appName.equals("fr") ? mLTimeZone.getNameFr() : mLTimeZone.getNameEn();
        List parts = kotlin.text.StringsKt.split(zoneName, new char[]{'/'}, false, 0);
        if (parts.size() <= 1) {
            return kotlin.text.StringsKt.replace(zoneName, '_', ' ', false);
        }
        // Drop the leading region part and keep the rest of the zone path.
        return kotlin.text.StringsKt.replace(kotlin.collections.CollectionsKt.joinToString((Iterable) parts.subList(1, kotlin.collections.CollectionsKt.getLastIndex(parts) + 1), "/", "", "", -1, "...", null), '_', ' ', false);
    }

    /**
     * Builds a pattern with an optional day, month and year, then the time and the zone. For
     * example, the 12-hour form prints 9:05PM CET and the 24-hour form prints 21:05 CET.
     */
    public static final DateTimeFormatter timeFormatter(Context context, boolean withDate) {
        String str = withDate ? "d MMM yyyy HH:mm z" : "HH:mm z";
        String str2 = withDate ? "d MMM yyyy h:mma z" : "h:mma z";
        if (DateFormat.is24HourFormat(context)) {
            DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(str);
            Intrinsics.checkNotNullExpressionValue(ofPattern, "ofPattern(...)");
            return ofPattern;
        }
        DateTimeFormatter ofPattern2 = DateTimeFormatter.ofPattern(str2);
        Intrinsics.checkNotNullExpressionValue(ofPattern2, "ofPattern(...)");
        return ofPattern2;
    }

    /**
     * True when open ended. Otherwise true only if the end date is strictly after now.
     * ZonedDateTime.parse throws on an end date that is not ISO date-time with offset.
     */
    public static final boolean isUpcoming(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        if (isOpenEnded(lock)) {
            return true;
        }
        ZonedDateTime nowInLockZone = nowInLockZone(lock);
        LockSchedule lockSchedule = lock.schedule;
        String endDate = lockSchedule != null ? lockSchedule.getEndDate() : null;
        ZonedDateTime parse = endDate != null ? ZonedDateTime.parse(endDate) : null;
        if (parse != null) {
            // isAfter compares instants, so the stored offset need not match the lock zone; an end
            // equal to now counts as ended.
            return parse.isAfter(nowInLockZone);
        }
        return false;
    }

    /**
     * Owners, including a null isOwner, always pass. For an explicit non-owner this is true only
     * when a start date exists and lies before now.
     */
    public static final boolean hasStarted(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        if (Intrinsics.areEqual(lock.isOwner, Boolean.FALSE)) {
            ZonedDateTime nowInLockZone = nowInLockZone(lock);
            LockSchedule lockSchedule = lock.schedule;
            String startDate = lockSchedule != null ? lockSchedule.getStartDate() : null;
            ZonedDateTime parse = startDate != null ? ZonedDateTime.parse(startDate) : null;
            if (parse != null) {
                // Compares instants, so a start exactly equal to now does not yet count as
                // started.
                return parse.isBefore(nowInLockZone);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns a Pair of whether all four checks passed and the list of failing restrictions, in
     * the order day of week, hour of day, not started, ended. The Boolean is true exactly when the
     * list is empty.
     */
    public static final Pair getUnmetConditions(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        ArrayList arrayList = new ArrayList();
        boolean allMet = true;
        if (!isTodayScheduled(lock)) {
            arrayList.add(ScheduleRestriction.DAY_OF_WEEK);
            allMet = false;
        }
        if (!isInHourRange(lock)) {
            arrayList.add(ScheduleRestriction.HOUR_OF_DAY);
            allMet = false;
        }
        if (!hasStarted(lock)) {
            arrayList.add(ScheduleRestriction.HAS_NOT_STARTED);
            allMet = false;
        }
        if (!isUpcoming(lock)) {
            arrayList.add(ScheduleRestriction.HAS_ENDED);
            allMet = false;
        }
        return new Pair(Boolean.valueOf(allMet), arrayList);
    }

    /**
     * A non-owner counts as all day only with a schedule running from hour 0 to hour 24; a missing
     * schedule gives false.
     */
    public static final boolean isAllDay(Lock lock) {
        if (!Intrinsics.areEqual(lock.isOwner, Boolean.FALSE)) {
            return true;
        }
        LockSchedule lockSchedule = lock.schedule;
        if (lockSchedule == null) {
            return false;
        }
        return lockSchedule.getStartHour() == 0 && lockSchedule.getEndHour() == 24;
    }

    /**
     * For an explicit non-owner, a missing schedule gives false; otherwise the current hour is
     * tested against it.
     */
    public static final boolean isInHourRange(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        if (!Intrinsics.areEqual(lock.isOwner, Boolean.FALSE)) {
            return true;
        }
        LockSchedule lockSchedule = lock.schedule;
        if (lockSchedule != null) {
            return isHourInRange(lockSchedule, lock);
        }
        return false;
    }

    /**
     * Half-open test on the current hour in the lock's zone: start 9 and end 17 accept hours 9
     * through 16 and reject 17. A range whose start is not below its end accepts no hour.
     */
    public static final boolean isHourInRange(LockSchedule lockSchedule, Lock lock) {
        Intrinsics.checkNotNullParameter(lockSchedule, "<this>");
        Intrinsics.checkNotNullParameter(lock, "lock");
        int hour = nowInLockZone(lock).getHour();
        return lockSchedule.getEndHour() > hour && lockSchedule.getStartHour() <= hour;
    }

    /**
     * True only if all seven day flags are set.
     */
    public static final boolean allDaysSelected(LockSchedule schedule) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        return schedule.getDays().isSunday() && schedule.getDays().isMonday() && schedule.getDays().isTuesday() && schedule.getDays().isWednesday() && schedule.getDays().isThursday() && schedule.getDays().isFriday() && schedule.getDays().isSaturday();
    }

    /**
     * Unlike the other checks, only an explicit TRUE passes outright here; a null isOwner falls
     * through to the schedule, and a missing schedule gives false.
     */
    public static final boolean isAlwaysEnabled(Lock lock) {
        if (Intrinsics.areEqual(lock.isOwner, Boolean.TRUE)) {
            return true;
        }
        LockSchedule lockSchedule = lock.schedule;
        if (lockSchedule != null) {
            return allDaysSelected(lockSchedule);
        }
        return false;
    }

    public static final boolean isTodayScheduled(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        if (!Intrinsics.areEqual(lock.isOwner, Boolean.FALSE)) {
            return true;
        }
        LockSchedule lockSchedule = lock.schedule;
        return lockSchedule != null && isScheduledForToday(lockSchedule, lock);
    }

    /**
     * Maps today's weekday in the lock's zone through WhenMappings to the matching day flag;
     * Monday maps to 1 and Sunday to 7.
     */
    public static final boolean isScheduledForToday(LockSchedule lockSchedule, Lock lock) {
        Intrinsics.checkNotNullParameter(lockSchedule, "<this>");
        Intrinsics.checkNotNullParameter(lock, "lock");
        DayOfWeek dayOfWeek = nowInLockZone(lock).getDayOfWeek();
        switch (dayOfWeek == null ? -1 : WhenMappings.$EnumSwitchMapping$0[dayOfWeek.ordinal()]) {
            case -1:
                return false;
            case 0:
            // A weekday whose slot was never filled reads as 0 and throws.
            default:
                throw new NoWhenBranchMatchedException();
            case 1:
                return lockSchedule.getDays().isMonday();
            case 2:
                return lockSchedule.getDays().isTuesday();
            case 3:
                return lockSchedule.getDays().isWednesday();
            case 4:
                return lockSchedule.getDays().isThursday();
            case 5:
                return lockSchedule.getDays().isFriday();
            case 6:
                return lockSchedule.getDays().isSaturday();
            case 7:
                return lockSchedule.getDays().isSunday();
        }
    }

    /**
     * True unless the user is an explicit non-owner with an end date.
     */
    public static final boolean isOpenEnded(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "lock");
        if (Intrinsics.areEqual(lock.isOwner, Boolean.FALSE)) {
            LockSchedule lockSchedule = lock.schedule;
            if ((lockSchedule != null ? lockSchedule.getEndDate() : null) != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the date but keeps the hour, minute, second and zone, setting nanoseconds to 0. A
     * date that does not exist, such as day 31 of a 30-day month, makes ZonedDateTime.of throw
     * DateTimeException.
     */
    public static final ZonedDateTime withDate(ZonedDateTime zonedDateTime, int year, int month, int dayOfMonth) {
        // month is zero-based here, as in date picker callbacks
        ZonedDateTime of = ZonedDateTime.of(year, month + 1, dayOfMonth, zonedDateTime.getHour(), zonedDateTime.getMinute(), zonedDateTime.getSecond(), 0, zonedDateTime.getZone());
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        return of;
    }

    /**
     * Maps DayOfWeek ordinals to the case numbers used in isScheduledForToday.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[DayOfWeek.values().length];
            // Each entry is guarded on its own, so a missing enum constant leaves its slot at 0
            // instead of failing class initialization.
            try {
                mapping[DayOfWeek.MONDAY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[DayOfWeek.TUESDAY.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[DayOfWeek.WEDNESDAY.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[DayOfWeek.THURSDAY.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[DayOfWeek.FRIDAY.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[DayOfWeek.SATURDAY.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[DayOfWeek.SUNDAY.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }

    /** The time-zone list's name for {@link #localizedZoneName(MLTimeZone)}. */
    public static final String formatZoneName(MLTimeZone mLTimeZone) {
        return localizedZoneName(mLTimeZone);
    }
}
