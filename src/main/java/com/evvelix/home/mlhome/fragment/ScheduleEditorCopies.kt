package com.evvelix.home.mlhome.fragment

import app.api.model.LockSchedule
import app.api.model.WeekDays

/**
 * The schedule editors' copy of a [WeekDays] with some days changed (the Java model has no
 * Kotlin copy with named arguments).
 */
fun WeekDays.copy(
    isMonday: Boolean = this.isMonday, isTuesday: Boolean = this.isTuesday, isWednesday: Boolean = this.isWednesday,
    isThursday: Boolean = this.isThursday, isFriday: Boolean = this.isFriday, isSaturday: Boolean = this.isSaturday,
    isSunday: Boolean = this.isSunday
): WeekDays = WeekDays(isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, isSunday)

/**
 * The schedule editors' copy of a [LockSchedule] with some fields changed, under the names the
 * editors give them (start and end date-times, day-time hours, days).
 */
fun LockSchedule.copy(
    startDateTime: String? = starts, endDateTime: String? = ends, daytimeStart: Int = startHour,
    daytimeEnd: Int = endHour, days: WeekDays = weekDays
): LockSchedule = LockSchedule(startDateTime, endDateTime, daytimeStart, daytimeEnd, days)
