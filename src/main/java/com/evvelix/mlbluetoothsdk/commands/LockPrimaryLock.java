/*
 * Sends the one-byte command 0x17, checked against the device memory map but not the license. A
 * clean reply clears the device's isUnlocking flag before the class reports "Success", and an
 * error reply is passed to the callback.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

import java.nio.ByteBuffer;

public class LockPrimaryLock extends BaseCommand<String> {

    public LockPrimaryLock(MLCommandCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1);
        data.put((byte) 0x17);  // CommandType - LockPrimaryLock

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        if (!product.getManager().memoryMap.hasCommand(CommandType.LockPrimaryLock)) {
            return ValidationState.HardwareDoesNotSupport;
        }

        return ValidationState.Valid;
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] data) {
        DecryptResult result = decryptResponse(data, clientDevice, product);
        // Set before the error check, so any reply counts as a Bluetooth success even when it
        // carries an error.
        bluetoothSuccess = true;
        if (result.exception != null) {
            callback.result(null, result.exception);
            return;
        }
        // Cleared only on success, so a failed reply leaves isUnlocking as it was.
        clientDevice.isUnlocking = false;
        callback.result("Success", null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
