/*
 * Converts update states between constants and integer codes 0..3, both through companion lookup
 * tables and through Room type converters that store each state as its integer code.
 */
package com.evvelix.home.mlhome.data.model.enums

import androidx.room.TypeConverter

enum class LockUpdateStatus(val value: Int) {
    NO_UPDATE_NEEDED(0),
    UPDATE_NEEDED(1),
    UPDATING(2),
    UPDATE_COMPLETE(3);

    /**
     * Room uses these two functions to write the value as an Int column and to read it back.
     */
    object LockUpdateStatusConverter {
        @TypeConverter
        @JvmStatic
        fun toInt(lockUpdateStatus: LockUpdateStatus) = lockUpdateStatus.value
        /**
         * Delegates to fromInt, so a stored integer outside 0..3 reads back as null.
         */
        @TypeConverter
        @JvmStatic
        fun toLockUpdateStatus(value: Int) = fromInt(value)
    }

    companion object {
        /**
         * Unqualified entries resolves to this enum's constants inside the companion.
         */
        private val map = entries.associateBy { it.value }
        private val names = entries.associateBy { it.name }

        @JvmStatic
        fun fromInt(type: Int) = map[type]
        /**
         * Matches exact names, so "UPDATING" resolves and "updating" yields null.
         */
        @JvmStatic
        fun fromString(type: String) = names[type]
    }
}
