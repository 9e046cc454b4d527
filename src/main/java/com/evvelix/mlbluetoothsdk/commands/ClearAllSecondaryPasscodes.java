/*
 * Sends the command byte 0x11 after checking that the device's memory map supports the command and
 * that the license allows it, then reports "Success" or the decrypt error to the callback.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;

import java.nio.ByteBuffer;

public class ClearAllSecondaryPasscodes extends BaseCommand<String> {


    public ClearAllSecondaryPasscodes(MLCommandCallback<String> callback) {
        this.callback = callback;
    }


    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        // Two bytes are allocated but only the command byte is written, so the encrypted plaintext
        // is 0x11 followed by a zero byte.
        ByteBuffer data = ByteBuffer.allocate(2);
        data.put((byte) 0x11);

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        // The hardware check comes first, so unsupported hardware reports HardwareDoesNotSupport
        // even when the license would also refuse.
        if (!product.getManager().memoryMap.hasCommand(CommandType.ClearAllSecondaryPasscodes)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (!LicenseManager.isCommandAllowed(CommandType.ClearAllSecondaryPasscodes)) {
            return ValidationState.CommandNotAllowed;
        }
        return ValidationState.Valid;
    }


    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] data) {
        DecryptResult result = decryptResponse(data, clientDevice, product);
        // Set before the error check, so bluetoothSuccess becomes true whenever a reply arrives,
        // even one carrying an error status.
        bluetoothSuccess = true;
        if (result.exception != null) {
            callback.result(null, result.exception);
            return;
        }
        callback.result("Success", null);
    }

    @Override
    public void fail(Exception exception) {
        this.callback.result(null, exception);
    }

}
