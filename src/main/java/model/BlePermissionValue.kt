package model

/**
 * What the permission flow reports to its caller. The caller branches on the order (ordinal 1 starts a scan,
 * 2 the wake-mode scan service, 3 and 4 restart scanning after the background scanner was turned off).
 */
enum class BlePermissionValue {
    NotAllowed,
    CanStartScan,
    CanStartWakeModeScan,
    UserDisabledBackgroundScanner,
    AppDisabledWakeModeScanner,
}
