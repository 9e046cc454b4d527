/*
 * Maps integer codes 0..5 to user lock states through a lookup table built once. Codes 0..3 use
 * the same names and numbers as InviteStatus.
 */
package com.evvelix.home.mlhome.data.model.enums

/*
Enum class for the user lock status.
 */
enum class UserLockStatus(val value: Int) {
    INVITATION_REQUIRED(0),
    PENDING(1),
    EXPIRED(2),
    ACCEPTED(3),
    /**
     * Codes 4 and 5 are beyond the range InviteStatus covers.
     */
    RESTRICTED(4),
    UNKNOWN(5);

    companion object {
        private val map = entries.associateBy { it.value }
        /**
         * Returns null for any code outside 0..5, so callers must handle null separately from
         * UNKNOWN(5).
         */
        @JvmStatic
        fun fromInt(type: Int) = map[type]
    }
}
