package utils

import app.api.model.LockSchedule
import app.api.model.MLTimeZone
import app.lock.util.ScheduleKt
import com.evvelix.home.mlhome.data.model.Lock

/** The guest editor's name for [ScheduleKt.allDaysSelected]. */
fun LockSchedule.isEveryDay(): Boolean = ScheduleKt.allDaysSelected(this)

/** The guest editor's name for [ScheduleKt.isHourInRange]. */
fun LockSchedule.hasValidHours(lock: Lock): Boolean = ScheduleKt.isHourInRange(this, lock)

/** The guest editor's name for [ScheduleKt.isScheduledForToday]. */
fun LockSchedule.hasValidDays(lock: Lock): Boolean = ScheduleKt.isScheduledForToday(this, lock)

/** The guest editor's name for [ScheduleKt.localizedZoneName]. */
fun displayName(timeZone: MLTimeZone): String = ScheduleKt.localizedZoneName(timeZone)
