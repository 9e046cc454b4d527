/*
 * Maps integer invitation codes 0..3 to constants through a lookup table built once.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class InviteStatus(val value: Int) {
    INVITATION_REQUIRED(0),
    PENDING(1),
    EXPIRED(2),
    ACCEPTED(3);

    companion object {
        private val map = InviteStatus.entries.associateBy { it.value }
        /**
         * Returns null for any code outside 0..3, such as 4.
         */
        @JvmStatic
        fun fromInt(type: Int) = map[type]
    }
}
