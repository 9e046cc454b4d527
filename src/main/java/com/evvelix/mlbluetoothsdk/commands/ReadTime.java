/*
 * Sends a one-byte encrypted request, then in completion decrypts the reply and turns its 4-byte
 * timestamp into a Date for the callback. A decrypt error, a short reply or a call to fail goes to
 * the callback with null data. Unlike the other read commands, isValid accepts every product
 * without checking the memory map.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;


/**
 * Reads the lock's clock: the reply holds little-endian seconds since the epoch at bytes 1-4, as
 * NudgeTime sends them.
 */
public class ReadTime extends BaseCommand<Date> {

    public ReadTime(MLCommandCallback<Date> callback) {
        this.callback = callback;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1);
        data.put((byte) 0x0E); // CommandType - ReadTime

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
        // Bytes 1 to 4 must exist, so the reply needs at least five bytes.
        if (result.data.length < 5) {
            callback.result(null, new Exception("Empty time"));
            return;
        }
        // The mask keeps the int unsigned: bytes 00 00 00 80 read as -2147483648 and become
        // 2147483648 seconds. Multiplying that long by 1000 gives the milliseconds Date expects,
        // without overflow.
        long seconds = ByteBuffer.wrap(result.data).order(ByteOrder.LITTLE_ENDIAN).getInt(1) & 0xFFFFFFFFL;
        bluetoothSuccess = true;
        callback.result(new Date(seconds * 1000), null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
