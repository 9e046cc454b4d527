/*
 * Sends the one-byte command 0x0D, which always validates. On a clean reply the class passes the
 * little-endian int from decrypted bytes 1 to 4 to the callback.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ReadAuditTrailEventIndex extends BaseCommand<Integer> {

    public ReadAuditTrailEventIndex(MLCommandCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1);
        data.put((byte) 0x0D); // CommandType - ReadAuditTrailEventIndex

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        return ValidationState.Valid;
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] data) {
        DecryptResult result = decryptResponse(data, clientDevice, product);
        if (result.exception != null) {
            callback.result(null, result.exception);
            return;
        }

        ByteBuffer source = ByteBuffer.wrap(result.data);
        // Byte 0 is the zero status, so the int starts at offset 1, and decrypted [00, 2A, 00, 00,
        // 00] gives 42. A reply shorter than five bytes makes getInt throw.
        int index = source.order(ByteOrder.LITTLE_ENDIAN).getInt(1);
        // Set only once the index has been read, so an error reply leaves bluetoothSuccess
        // unchanged.
        bluetoothSuccess = true;
        callback.result(index, null);

    }

    @Override
    public void fail(Exception exception) {
        this.callback.result(null, exception);
    }
}
