package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

import java.nio.ByteBuffer;

import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;

/**
 * The type Read rssi.
 */
public class ReadRssi extends BaseCommand {

  /**
   * Instantiates a new Read rssi.
   *
   * @param callback the callback
   */
  public ReadRssi(MLCommandCallback<Integer> callback) {
    this.callback = callback;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean execute(ClientDevice device, MLProduct lock) {
    // The result only says whether the read started. The RSSI arrives later through completion.
    return device.gatt.readRemoteRssi();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void completion(ClientDevice device, MLProduct lock, byte[] data) {
    // Reads the first 4 bytes as a big-endian int (ByteBuffer's default order). Fewer than 4 bytes
    // throws BufferUnderflowException.
    int rssi = ByteBuffer.wrap(data).getInt();
    callback.result(rssi, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ValidationState isValid(MLProduct lock) {
    // Always valid: no memory-map or license check applies to this command.
    return ValidationState.Valid;
  }

  @Override
  public void fail(Exception exception) {
    callback.result(null, exception);
  }
}
