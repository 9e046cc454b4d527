package model

/**
 * State of the background (wake-mode) scanner. The permission flow treats every value from DisabledByUser through
 * DisabledByApp as "turned off", so the order matters.
 */
enum class BackgroundScanStatus {
    Enabled,
    DisabledByUser,
    DisabledByApp,
}
