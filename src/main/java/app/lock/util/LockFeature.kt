package app.lock.util

/**
 * What a lock model offers; LockUtils.hasFeature gives each model its set.
 */
enum class LockFeature {
    HAS_PRIMARY_CODE,
    HAS_SECONDARY_CODES,
    HAS_NUMERIC_KEYPAD,
    HAS_DIRECTIONAL_KEYPAD,
    HAS_REMOVABLE_SHACKLE,
    HAS_RELOCK_TIME,
    HAS_RELOCK_COMMAND,
    IS_BLUETOOTH_LOCK
}
