@file:JvmName("ScheduleAliases")

package app.lock.util

import app.api.model.LockSchedule

/** The guest editor's name for [LockSchedule]. */
typealias Schedule = LockSchedule
