package app.lock.util

/**
 * A schedule condition that keeps a guest from using a lock now, in the order
 * ScheduleKt.getUnmetConditions checks them.
 */
enum class ScheduleRestriction {
    DAY_OF_WEEK,
    HOUR_OF_DAY,
    HAS_NOT_STARTED,
    HAS_ENDED
}
