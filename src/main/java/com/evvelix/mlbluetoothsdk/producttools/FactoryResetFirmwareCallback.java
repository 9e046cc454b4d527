/*
 * Forwards a String command reply and its error to FactoryResetManager.dispatchSendResult,
 * together with the manager, outer callback, SKU and firmware command array captured when the
 * callback was created.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.online.models.FirmwareCommand;

public final class FactoryResetFirmwareCallback implements MLCommandCallback {
  public final FactoryResetManager manager;
  public final MLCommandCallback delegate;
  public final Integer sku;
  public final FirmwareCommand[] commands;

  /**
   * Parameter order differs from field order: delegate comes first and manager second, so call
   * sites must follow this signature.
   */
  public FactoryResetFirmwareCallback(MLCommandCallback delegate, FactoryResetManager manager, Integer sku, FirmwareCommand[] commands) {
    this.manager = manager;
    this.delegate = delegate;
    this.sku = sku;
    this.commands = commands;
  }

  @Override
  public void result(Object result, Exception error) {
    String commandString = (String) result;
    FactoryResetManager.dispatchSendResult(this.delegate, this.manager, error, this.sku, commandString, this.commands);
  }
}
