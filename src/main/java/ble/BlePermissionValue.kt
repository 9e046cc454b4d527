package ble

/** LocksPermissionBridge's name for [model.BlePermissionValue]. */
typealias BlePermissionValue = model.BlePermissionValue
