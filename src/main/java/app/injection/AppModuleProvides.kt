package app.injection

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK

/**
 * The module's SDK: started with the given licence key for the application. A refused licence is
 * thrown on as it is (MLInvalidLicenseException).
 */
fun AppModule.provideBluetoothSdk(licenseKey: String): MLBluetoothSDK = MLBluetoothSDK.getInstance(licenseKey, application)
