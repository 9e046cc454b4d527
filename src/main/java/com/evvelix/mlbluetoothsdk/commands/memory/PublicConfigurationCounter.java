/*
 * Reads a read-only integer counter. read flags the command as a read and queues it on the
 * product's manager. isValid checks hardware support and licence and then resolves the setting
 * item, and completion decrypts the reply and passes the decoded integer to the callback. Writes
 * are refused at once with MLCannotWriteException, without touching the queue.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.enums.SettingType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.errors.MLCannotWriteException;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.utility.Logger;

/**
 * This command accesses the {@link PublicConfigurationCounter} memory value. It is readable but not writable.
 */
public class PublicConfigurationCounter extends BaseMemoryInteraction<Integer> {

    /**
     * The setting item is not resolved here; isValid assigns it only after both of its checks
     * pass.
     */
    public PublicConfigurationCounter(MLProduct product, MLCommandCallback<Integer> callback) {
        this.callback = callback;
        this.product = product;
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

        try {
            Integer value = readInt(decryptResult.data);
            Logger.log(product.deviceId + " PublicConfigurationCounter: " + value);
            callback.result(value, null);
        } catch (Exception e) {
            // Unlike the other counters' completion, an exception thrown by the callback here is
            // not caught and propagates out of completion.
            callback.result(null, e);
        }

    }

    @Override
    public void fail(Exception error) {
        callback.result(null, error);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);
        if (!product.getManager().memoryMap.hasSetting(SettingType.PublicConfigurationCounter)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (!LicenseManager.isSettingAllowed(SettingType.PublicConfigurationCounter)) {
            return ValidationState.CommandNotAllowed;
        }

        // Reached only when both checks pass, so a rejected command keeps whatever settingItem it
        // already had.
        settingItem = getSettingItem(product, SettingType.PublicConfigurationCounter);
        return ValidationState.Valid;
    }


    @Override
    public void read(MLProduct product) {
        actionType = MemoryActionType.read;
        try {
            // A queueing failure is only logged, and the callback is not called in that case.
            product.getManager().queueCommand(this);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }

    @Override
    public void write(MLProduct product) {

        // No queueing happens; the callback receives the exception synchronously, inside write
        // itself.
        callback.result(null, new MLCannotWriteException());
    }
}
