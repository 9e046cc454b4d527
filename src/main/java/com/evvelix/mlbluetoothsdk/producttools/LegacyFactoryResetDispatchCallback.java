/*
 * Chooses, by kind, between a battery-check handler and a handler for UpdateCommandResponse
 * replies, passing the stored target and outer callback so work continues on that object.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.models.MLBatteryLevelModel;
import com.evvelix.mlbluetoothsdk.online.models.UpdateCommandResponse;

public final class LegacyFactoryResetDispatchCallback implements MLCommandCallback {
  public final int kind;
  public final Object target;
  public final MLCommandCallback delegate;

  public LegacyFactoryResetDispatchCallback(Object target, MLCommandCallback delegate, int kind) {
    this.kind = kind;
    this.target = target;
    this.delegate = delegate;
  }

  @Override
  public void result(Object result, Exception error) {
    switch (this.kind) {
      case 0: {
        // Kind 0 goes to FactoryResetManager, so target must be a FactoryResetManager here and the
        // result an MLBatteryLevelModel.
        FactoryResetManager.dispatchBatteryChecked((FactoryResetManager)this.target, this.delegate, (MLBatteryLevelModel)result, error);
        return;
      }
      // Any nonzero kind lands here and needs a LegacyFactoryResetManager target and an
      // UpdateCommandResponse result.
      default: {
        LegacyFactoryResetManager.invokeHandleUpdateResponse((LegacyFactoryResetManager)this.target, this.delegate, (UpdateCommandResponse)result, error);
        return;
      }
    }
  }
}
