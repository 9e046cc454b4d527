/*
 * Passes a String reply and its error to FactoryResetManager.dispatchCommandResult, alongside the
 * captured manager, outer callback, SKU and firmware commands; only that target method sets it
 * apart from FactoryResetFirmwareCallback.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.online.models.FirmwareCommand;

public final class FactoryResetFirmwareStringCallback implements MLCommandCallback {
  public final FactoryResetManager manager;
  public final FirmwareCommand[] commands;
  public final MLCommandCallback delegate;
  /**
   * Boxed, so it can hold null, and it is passed on unchanged.
   */
  public final Integer sku;

  public FactoryResetFirmwareStringCallback(MLCommandCallback delegate, FactoryResetManager manager, Integer sku, FirmwareCommand[] commands) {
    this.manager = manager;
    this.commands = commands;
    this.delegate = delegate;
    this.sku = sku;
  }

  @Override
  public void result(Object result, Exception error) {
    String payload = (String) result;
    FactoryResetManager.dispatchCommandResult(this.delegate, this.manager, error, this.sku, payload, this.commands);
  }
}
