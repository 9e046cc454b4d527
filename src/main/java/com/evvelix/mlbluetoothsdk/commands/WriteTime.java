/*
 * Sets the lock's clock and reports the requested time back. execute builds a five-byte request
 * (opcode 0x0F, then the time in whole seconds, little-endian), encrypts it onto the device's
 * characteristic and writes it. completion decrypts the reply and passes either the decrypt error
 * or the original Date to the callback, and fail forwards a transport error. isValid accepts every
 * time.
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
 * Sets the lock's clock to the given time, sent as little-endian seconds since the epoch like
 * NudgeTime's. The written time is returned on success.
 */
public class WriteTime extends BaseCommand<Date> {
    /**
     * Kept so completion can report it, since the reply is not read for a time value.
     */
    private final Date time;

    public WriteTime(Date time, MLCommandCallback<Date> callback) {
        this.callback = callback;
        this.time = time;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1 + 4);
        data.put((byte) 0x0F); // CommandType - WriteTime

        // Milliseconds are truncated to whole seconds; for example, 1,700,000,000,999 ms becomes
        // 1,700,000,000.
        int stamp = (int) (time.getTime() / 1000);
        // The byte order affects only this four-byte put, so a stamp of 0x12345678 follows the
        // opcode as 78 56 34 12.
        data.order(ByteOrder.LITTLE_ENDIAN).putInt(stamp);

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
        // This is set before the error check, so the Bluetooth exchange is marked successful even
        // when decryption reports an exception.
        bluetoothSuccess = true;
        if (result.exception != null) {
            callback.result(null, result.exception);
            return;
        }
        callback.result(time, null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
