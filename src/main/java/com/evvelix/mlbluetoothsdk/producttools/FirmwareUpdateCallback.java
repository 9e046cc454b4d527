/*
 * Carries a firmware update's manager, status, version and retry count into the static
 * FirmwareManager.handleAcknowledgeStatic when a Boolean reply arrives, so the handler can act on
 * that attempt.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.models.MLFirmwareUpdateStatus;

public final class FirmwareUpdateCallback implements MLCommandCallback {
  public final FirmwareManager manager;
  public final MLFirmwareUpdateStatus status;
  public final int firmwareVersion;
  public final int retryCount;

  public FirmwareUpdateCallback(FirmwareManager manager, MLFirmwareUpdateStatus status, int firmwareVersion, int retryCount) {
    this.manager = manager;
    this.status = status;
    this.firmwareVersion = firmwareVersion;
    this.retryCount = retryCount;
  }

  @Override
  public void result(Object result, Exception error) {
    Boolean granted = (Boolean) result;
    // A fixed 10 is inserted between firmwareVersion and retryCount on every call, so of the
    // numeric arguments only those two vary per instance.
    FirmwareManager.handleAcknowledgeStatic(this.manager, this.status, this.firmwareVersion, 10, this.retryCount, granted, error);
  }
}
