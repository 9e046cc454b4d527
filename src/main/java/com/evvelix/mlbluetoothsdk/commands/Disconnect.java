/*
 * Asks the device to disconnect by sending command 0x00 followed by the byte value of the given
 * disconnect type. The command always validates, with no license or hardware check.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.MLDisconnectType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.nio.ByteBuffer;

public class Disconnect extends BaseCommand<String> {

    private final MLDisconnectType type;

    public Disconnect(MLDisconnectType type, MLCommandCallback<String> callback) {
        this.callback = callback;
        this.type = type;
    }

    /**
     * Exposes the callback, which completion never calls; within this class only fail reports
     * through it.
     */
    public MLCommandCallback<String> getCallback() {
        return callback;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(2);
        data.put((byte) 0x00);  // CommandType - Disconnect
        data.put(type.getValue());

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
        // A reply reaching this method is only logged and the callback is not invoked.
        Logger.log("Unexpected Disconnect command in queue");
    }

    @Override
    public void fail(Exception exception) {
        this.callback.result(null, exception);
    }
}
