/*
 * Ties model constants to string codes in two ways: Gson reads and writes the SerializedName
 * string, and fromString looks a constant up by its value. Both use the same string, so JSON
 * "4400" and fromString("4400") give INDOOR_PADLOCK.
 */
package com.evvelix.home.mlhome.data.model.enums

import com.google.gson.annotations.SerializedName

enum class ModelID(val value: String) {

    @SerializedName("4400") INDOOR_PADLOCK("4400"),
    @SerializedName("4401") OUTDOOR_PADLOCK("4401"),
    @SerializedName("5440") PORTABLE_LOCK_BOX("5440"),
    @SerializedName("5441") WALL_MOUNT_LOCK_BOX("5441"),
    @SerializedName("6400") HIGH_SECURITY_PADLOCK("6400"),
    @SerializedName("6440") RELAY("6440"),
    /**
     * The code "N/A" is not numeric, so code that treats these values as numbers has to allow for
     * it.
     */
    @SerializedName("N/A") UNKNOWN_MECHANICAL("N/A"),
    @SerializedName("1500") DIALSPEED("1500"),
    @SerializedName("4901") BIOMETRIC_PADLOCK("4901"),
    @SerializedName("1000") DEADBOLT("1000"),
    /**
     * This constant has no SerializedName, so Gson reads and writes it under its constant name,
     * UNKNOWN.
     */
    UNKNOWN("");

    companion object {
        private val map = ModelID.entries.associateBy { it.value }
        /**
         * Matches the value, not the constant name, so fromString("INDOOR_PADLOCK") yields null.
         */
        @JvmStatic
        fun fromString(type: String) = map[type]
    }
}
