/*
 * Defines the app's error categories, each tied to a fixed integer code, and turns a raw code back
 * into its category through a lookup table built once when the companion object loads.
 */
package com.evvelix.home.mlhome.data.model.enums

enum class VaultAppErrorType(val value: Int) {
    NO_STORED_CREDENTIAL_ERROR(0),
    KEYSTORE_FAILURE_ERROR(1),
    INVALID_USER_ACTIVATION_CODE(2),
    INVALID_LOCK_ACTIVATION_CODE(3),
    SERVER_500_ERROR(4),
    UNAUTHORIZED(5),
    FAILED_UPDATE_ACK(6),
    FAILED_UPDATE_SETTINGS_REQUEST(7),
    FAILED_WRITE_COMMAND_ERROR(8),

    ACCEPT_GUEST_INVITE_FAIL(9),
    ACCEPT_GUEST_INVALID_LINK(10),
    ACCOUNT_DETAILS_ERROR(11),
    NO_CACHED_ACCOUNT_ERROR(12),
    NO_API_ACCOUNT_ERROR(13),
    UNKNOWN_409_ERROR(14),
    APP_NEEDS_UPDATE(15),

    SERVER_TIMEOUT_ERROR(18),
    USER_FOR_DEVICE_LIMIT(19),
    DEVICE_LIMIT(20),
    INTERNET_NOT_AVAILABLE(98),
    UNKNOWN_ERROR(99),
    ROOTED_DEVICE_DETECTED(100),
    MISC_IO_ERROR(101),
    ;

    companion object {
        /**
         * Codes are unique, so associateBy loses no entry. Codes outside the table return null
         * from fromInt, such as 16, 17, 21 to 97, or any negative number.
         */
        private val map = VaultAppErrorType.values().associateBy(VaultAppErrorType::value)

        @JvmStatic
        fun fromInt(type: Int) = map[type]
    }
}
