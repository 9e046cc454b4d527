/*
 * Sends the one-byte command 0x01, gated only on the license, and reports "Success" or the decrypt
 * error through the callback field declared in this class.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;

import java.nio.ByteBuffer;

public class KeepAlive extends BaseCommand<String> {

    /**
     * This field hides the inherited one: the constructor, completion and fail here use it, while
     * BaseCommand's own methods use the inherited field.
     */
    public MLCommandCallback<String> callback;

    public KeepAlive(MLCommandCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1);
        data.put((byte) 0x01);  // CommandType - KeepAlive

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        // No memory-map check is made, so hardware support flags do not affect whether this
        // command is valid.
        if (!LicenseManager.isCommandAllowed(CommandType.KeepAlive)) {
            return ValidationState.CommandNotAllowed;
        }
        return ValidationState.Valid;
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] data) {
        DecryptResult result = decryptResponse(data, clientDevice, product);
        if (result.exception != null) {
            callback.result(null, result.exception);
            return;
        }
        // Set only after a clean reply, so a failed reply leaves bluetoothSuccess as it was.
        this.bluetoothSuccess = true;
        callback.result("Success", null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
