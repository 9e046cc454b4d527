/*
 * Builds a one-byte request, encrypts it for the session and writes it to the lock. completion
 * then decrypts the reply and gives the callback the battery percentage or an error. isValid
 * rejects a product whose memory map lacks the command, and any exception passed to fail goes to
 * the callback unchanged.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.models.MLBatteryLevelModel;

import java.nio.ByteBuffer;


/**
 * Reads the lock's battery level in percent (reply byte 1). The reply is fetched with a GATT read
 * after the write, like ReadAuditTrail's.
 */
public class ReadBatteryLevel extends BaseCommand<MLBatteryLevelModel> {

    public ReadBatteryLevel(MLCommandCallback<MLBatteryLevelModel> callback) {
        this.callback = callback;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1);
        data.put((byte) 0x0A);  // CommandType - ReadBatteryLevel

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        if (!product.getManager().memoryMap.hasCommand(CommandType.ReadBatteryLevel)) {
            return ValidationState.HardwareDoesNotSupport;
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
        // Index 1 holds the percentage, so a reply shorter than two bytes is reported as an error
        // rather than throwing an index exception.
        if (result.data.length < 2) {
            callback.result(null, new Exception("Empty battery level"));
            return;
        }
        // The flag is set only after a reply is parsed; a decrypt error or a short reply leaves it
        // unset.
        bluetoothSuccess = true;
        // Masking with 0xFF reads the byte unsigned, so a raw byte of -1 gives 255, not -1.
        callback.result(new MLBatteryLevelModel(result.data[1] & 0xFF), null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
