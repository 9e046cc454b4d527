/*
 * Maps integer event codes to event constants through a lookup table built once from every entry.
 * The codes are not contiguous, so a code that falls in a gap has no constant and resolves to null
 * rather than to UNKNOWN.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class EventType(val value: Int) {
    UNKNOWN(0),
    UNLOCK_BLUETOOTH(1),
    UNLOCK_PRIMARY_CODE(2),
    UNLOCK_SECONDARY_CODE_1(3),
    UNLOCK_SECONDARY_CODE_2(4),
    UNLOCK_SECONDARY_CODE_3(5),
    UNLOCK_SECONDARY_CODE_4(6),
    UNLOCK_SECONDARY_CODE_5(7),
    UNLOCK_TEMPORARY_CODE(8),
    UNLOCK_MASTER_CODE(9),
    LOCK_OPENED(10),
    RELOCK_AUTOMATIC(11),
    SHACKLE_UNLOCKED_BLUETOOTH(12),
    SHACKLE_UNLOCKED_PRIMARY_CODE(13),
    SHACKLE_UNLOCKED_BACKUP_MASTER_CODE(14),
    SHACKLE_REMOVED(15),
    SHACKLE_AUTOMATIC_RELOCK(16),
    INVALID_PASSCODE(17),
    FIRMWARE_UPDATE_COMPLETED(18),
    DEVICE_LOCKOUT(19),
    INVALID_WIRELESS_NOT_PERMITTED(20),
    TIME_STOPPED(21),
    TIME_WRITTEN(22),
    TEMPORARY_CODE_VIEWED(23),
    TEMPORARY_CODE_SHARED_EMAIL(24),
    TEMPORARY_CODE_SHARED_SMS(25),
    DEVICE_ACTIVATED(26),
    DEVICE_DEACTIVATED(27),
    SECONDARY_CODE_CHANGED(28),
    SECONDARY_CODE_DELETED(29),
    /**
     * Codes 30 through 33 are not assigned, so fromInt(31) yields null.
     */
    TIME_ZONE_CHANGED(34),
    LOCK_CLOSED(35),
    WIRELESS_LOCK_PRIMARY(36),
    KEYPAD_LOCKED(37),
    THUMBTURN_LOCKED(38),
    THUMBTURN_UNLOCKED(39),
    TAMPER_SENSOR_ACTIVATED(40),
    TAMPER_SENSOR_CLEARED(41),
    /**
     * Codes 42 and 43 are skipped before this entry, and 45 is skipped after it.
     */
    UNLOCK_CONFIGURABLE_TEMP_CODE(44),
    FACTORY_RESET_COMPLETED(46);

    companion object {
        /**
         * Keyed by the explicit value, not the ordinal, so TIME_ZONE_CHANGED is found under 34
         * although it is the 30th constant.
         */
        private val map = EventType.entries.associateBy { it.value }
        /**
         * Callers must handle null, since both unknown and skipped codes return null instead of
         * UNKNOWN(0).
         */
        @JvmStatic
        fun fromInt(type: Int) = map[type]
    }
}
