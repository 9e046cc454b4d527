/*
 * Sends caller-supplied bytes, given as a Base64 string, to the product as an authenticated memory
 * write. Once the reply decrypts without error, it reports the fixed string "Success".
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import android.util.Base64;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.utility.Logger;

/**
 * This command sends Base64-encoded data to the lock as an authenticated memory write.
 */
public class WriteAuthenticatedCommand extends BaseMemoryInteraction<String> {

    private String encodedData;
    /**
     * completion and fail report through this field, which only the constructor sets.
     */
    public MLCommandCallback<String> callback;

    public WriteAuthenticatedCommand(String encodedData, MLProduct product, MLCommandCallback<String> callback) {
        this.product = product;
        this.encodedData = encodedData;
        this.callback = callback;
    }

    @Override
    public void completion(ClientDevice device, MLProduct product, byte[] data) {
        BaseCommand.DecryptResult decryptResult = decryptResponse(data, device, product);
        // Set before the error check, so it is true whether or not decryption failed.
        bluetoothSuccess = true;
        if (decryptResult.exception != null) {
            callback.result(null, decryptResult.exception);
            return;
        }

        // The reply content is not inspected; any reply that decrypts without an exception counts
        // as success.
        callback.result("Success", null);

    }

    @Override
    public void fail(Exception error) {
        callback.result(null, error);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        // Adds no setting, hardware or licence checks of its own and returns the base check's
        // result unchanged.
        return super.isValid(product);
    }


    @Override
    public void read(MLProduct product) {
        // Reading is not supported by this command
    }


    @Override
    public void write(MLProduct product) {
        // Decoding happens at write time, so malformed Base64 throws from write itself, outside
        // the try block and before anything is queued.
        this.payload = Base64.decode(this.encodedData, Base64.DEFAULT);
        this.actionType = MemoryActionType.writeAuthenticated;
        try {
            product.getManager().queueCommand(this);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }

}
