/*
 * Maps both integer codes and exact constant names back to unlock modes through two tables built
 * once.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class BleUnlockType(val value: Int) {
    Standard(0),
    Passive(1),
    Disabled(2);

    companion object {
        private val map = BleUnlockType.entries.associateBy { it.value }
        private val names = BleUnlockType.entries.associateBy { it.name }

        /**
         * Returns null for any code outside 0..2, so fromInt(3) yields null.
         */
        @JvmStatic
        fun fromInt(type: Int) = map[type]
        /**
         * Matches names case-sensitively, so "Standard" resolves but "standard" yields null.
         */
        @JvmStatic
        fun fromString(type: String) = names[type]
    }
}
