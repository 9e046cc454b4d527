/*
 * Sends command 0x10 with a 16-bit index to clear one secondary passcode. The command is gated on
 * memory-map support and the license, and the class reports "Success" or the decrypt error to the
 * callback.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ClearSecondaryPasscode extends BaseCommand<String> {

    /**
     * Stored zero-based, because the constructor subtracts one from the caller's value.
     */
    private short index;


    public ClearSecondaryPasscode(short index, MLCommandCallback<String> callback) {
        this.callback = callback;
        // For example index 5 is stored as 4, and index 0 wraps to -1 and is sent as 0xFF 0xFF.
        this.index = (short) (index -1);
    }


    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(3);
        data.put((byte) 0x10);
        // order switches the whole buffer to little-endian before the short is written, so a
        // stored 4 goes out as 0x04 0x00 after the 0x10.
        data.order(ByteOrder.LITTLE_ENDIAN).putShort(index);

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        if (!product.getManager().memoryMap.hasCommand(CommandType.ClearSecondaryPasscode)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (!LicenseManager.isCommandAllowed(CommandType.ClearSecondaryPasscode)) {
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
        this.callback.result(null, exception);
    }

}
