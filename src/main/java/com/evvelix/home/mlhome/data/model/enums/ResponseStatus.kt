/*
 * Maps integer status codes 1 and 2 to constants through a lookup table built once.
 */
package com.evvelix.home.mlhome.data.model.enums

/**
 * Enum class for response statuses.
 */
enum class ResponseStatus(val value: Int) {

    STATUS_SUCCESS(1),
    STATUS_FAIL(2);

    companion object {
        private val map = entries.associateBy { it.value }
        /**
         * Returns null for any other code, including 0.
         */
        @JvmStatic
        fun fromInt(type: Int) = map[type]
    }
}
