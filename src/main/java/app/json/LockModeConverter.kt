package app.json

import com.evvelix.home.mlhome.data.model.enums.ShackleStatus

/**
 * Room converter of the device_info_shackle_status column: the stored ShackleStatus.value back to
 * its constant (written with ShackleStatus.value by the lock adapters).
 */
object LockModeConverter {

    @JvmStatic
    fun toShackleStatus(value: Int): ShackleStatus =
        ShackleStatus.entries.firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
}
