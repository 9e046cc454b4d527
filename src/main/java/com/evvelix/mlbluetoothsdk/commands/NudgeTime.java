/*
 * Sends command 0x0B with the time captured at construction, in whole seconds since the epoch. The
 * command needs no validation, and on a clean reply the class passes that same Date to the
 * callback.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

public class NudgeTime extends BaseCommand<Date> {
    private Date time;

    public NudgeTime(MLCommandCallback<Date> callback) {
        this.callback = callback;
        // Captured once here, so a command that waits in a queue sends the construction time, not
        // the time execute runs.
        this.time = new Date();
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1 + 4);
        data.put((byte) 0x0B); // CommandType - NudgeTime

        // Milliseconds are truncated to seconds, so 1,234,567 ms becomes 1234, and the int is
        // written little-endian. The Date passed back keeps its milliseconds.
        int stamp = (int) (time.getTime() / 1000);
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
