/*
 * Forwards a Boolean reply and its error to LegacyFactoryResetManager.invokeRetryAcknowledge,
 * together with the manager, request id and outer callback captured at construction.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class LegacyFactoryResetAckCallback implements MLCommandCallback {
  public final LegacyFactoryResetManager manager;
  public final int requestId;
  public final MLCommandCallback delegate;

  public LegacyFactoryResetAckCallback(LegacyFactoryResetManager manager, int requestId, MLCommandCallback delegate) {
    this.manager = manager;
    this.requestId = requestId;
    this.delegate = delegate;
  }

  @Override
  public void result(Object result, Exception error) {
    Boolean acknowledged = (Boolean) result;
    // The literals 10 and 500L are the same for every instance; a non-Boolean result makes the
    // cast above throw before this call.
    LegacyFactoryResetManager.invokeRetryAcknowledge(this.manager, this.requestId, 10, 500L, this.delegate, acknowledged, error);
  }
}
