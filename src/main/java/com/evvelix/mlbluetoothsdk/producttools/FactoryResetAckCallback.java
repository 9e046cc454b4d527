/*
 * Adapts a Boolean command reply into FactoryResetManager.dispatchRetryAcknowledge, carrying the
 * manager, request id and outer callback captured at construction so the static handler can resume
 * that request.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

public final class FactoryResetAckCallback implements MLCommandCallback {
  public final FactoryResetManager manager;
  public final int requestId;
  public final MLCommandCallback delegate;

  public FactoryResetAckCallback(FactoryResetManager manager, int requestId, MLCommandCallback delegate) {
    this.manager = manager;
    this.requestId = requestId;
    this.delegate = delegate;
  }

  @Override
  public void result(Object result, Exception error) {
    // A null result passes this cast, but any non-Boolean result throws ClassCastException before
    // the handler runs.
    Boolean acknowledged = (Boolean) result;
    FactoryResetManager.dispatchRetryAcknowledge(this.manager, this.requestId, 10, 500L, this.delegate, acknowledged, error);
  }
}
