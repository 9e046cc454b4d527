/*
 * Forwards its string, mode, product and callback to FirmwareUpdateCommand and inherits all
 * behaviour, including the mode-dependent expiry check in validation.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

public class LegacyWriteDeviceKeyCommand extends FirmwareUpdateCommand {
    public LegacyWriteDeviceKeyCommand(String str, int i, MLProduct product, MLCommandCallback<String> mLCommandCallback) {
        super(str, i, product, mLCommandCallback);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        return super.isValid(product);
    }
}
