/*
 * Twelve constants with codes 0..11. They share names with LockStatus but not all codes:
 * UNLOCK_FAIL is 10 here and 14 in LockStatus.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class ShackleStatus(val value: Int) {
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
    UNLOCK_FAIL(10),
    BOOTLOADER(11)
}
