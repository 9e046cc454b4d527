package tools

/**
 * The Bluetooth permission tool the home activity is given, a new one on every inject. Its caller
 * only holds it and checks that it was injected.
 */
class BluetoothPermissionTool
