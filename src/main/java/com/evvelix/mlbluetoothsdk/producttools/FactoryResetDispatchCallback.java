/*
 * Routes a command reply to one of two static handlers chosen by kind, passing on the stored
 * target and outer callback so the handler continues on that object.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.models.MLBatteryLevelModel;

public final class FactoryResetDispatchCallback implements MLCommandCallback {
  public final int kind;
  public final Object target;
  public final MLCommandCallback delegate;

  public FactoryResetDispatchCallback(Object target, MLCommandCallback delegate, int kind) {
    this.kind = kind;
    this.target = target;
    this.delegate = delegate;
  }

  @Override
  public void result(Object result, Exception error) {
    // Kind 0 needs a FactoryResetManager target and an MLBatteryLevelModel result; any other kind
    // needs a LegacyFactoryResetManager target and a String result, or the casts throw.
    switch (this.kind) {
      case 0: {
        FactoryResetManager.dispatchBatteryChecked((FactoryResetManager)this.target, this.delegate, (MLBatteryLevelModel)result, error);
        return;
      }
      default: {
        LegacyFactoryResetManager.invokeHandleAcknowledge((LegacyFactoryResetManager)this.target, this.delegate, (String)result, error);
        return;
      }
    }
  }
}
