/*
 * Maps integer permission codes to permission constants through one lookup table built once; codes
 * run 0..9 without gaps.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class DevicePermissionType(val value: Int) {
    RemoveShackle(0),
    ViewPrimaryCode(1),
    ViewSecondaryCode1(2),
    ViewSecondaryCode2(3),
    ViewSecondaryCode3(4),
    ViewSecondaryCode4(5),
    ViewSecondaryCode5(6),
    GetCurrentTac(7),
    GetFutureTac(8),
    BluetoothUnlockPrimary(9);

    companion object {
        private val map = DevicePermissionType.entries.associateBy { it.value }
        /**
         * Returns null for any unlisted code, so fromInt(10) yields null.
         */
        @JvmStatic
        fun fromInt(type: Int) = map[type]
    }
}
