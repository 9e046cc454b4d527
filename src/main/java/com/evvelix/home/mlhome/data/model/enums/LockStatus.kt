package com.evvelix.home.mlhome.data.model.enums

/**
 * Sixteen status constants with codes 0..15 that match declaration order. This type has no reverse
 * lookup, so converting an integer back needs code elsewhere.
 */
enum class LockStatus(val value: Int) {
    AUTHORIZED_NOT_FOUND(0),
    AUTHORIZED_AWAKE_UNKNOWN(1),
    WORKING(2),
    UNLOCKED(3),
    OPENED(4),
    LOCKED(5),
    UNAUTHORIZED_AWAKE(6),
    UNAUTHORIZED_NOT_FOUND(7),
    EXPIRED_AWAKE(8),
    EXPIRED_NOT_FOUND(9),
    UPDATE_FIRMWARE(10),
    UPDATING_FIRMWARE(11),
    END_FIRMWARE_UPDATE(12),
    FAILED_FIRMWARE_UPDATE(13),
    UNLOCK_FAIL(14),
    BOOTLOADER(15);
}
