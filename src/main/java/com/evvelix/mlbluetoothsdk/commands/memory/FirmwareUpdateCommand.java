/*
 * Wraps WriteAuthenticatedCommand with a mode that only affects validation; every other method
 * delegates unchanged.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

public class FirmwareUpdateCommand extends WriteAuthenticatedCommand {
    /**
     * Stays 0 when the three-argument constructor is used, so validation then always goes straight
     * to the parent.
     */
    private int mode;

    public FirmwareUpdateCommand(String str, MLProduct product, MLCommandCallback<String> mLCommandCallback) {
        super(str, product, mLCommandCallback);
    }

    public FirmwareUpdateCommand(String str, int i, MLProduct product, MLCommandCallback<String> mLCommandCallback) {
        super(str, product, mLCommandCallback);
        this.mode = i;
    }

    @Override
    public void read(MLProduct product) {
        super.read(product);
    }

    @Override
    public void write(MLProduct product) {
        super.write(product);
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        return super.execute(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        // Modes 0 and 1 defer to the parent; for a higher mode, such as 2, a command that was
        // queued before a disconnect reports Expired instead of being validated.
        if (this.mode <= 1) {
            return super.isValid(product);
        }
        if (this.wasQueuedBeforeDisconnect) {
            return ValidationState.Expired;
        }
        return super.isValid(product);
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] bArr) {
        super.completion(clientDevice, product, bArr);
    }
}
