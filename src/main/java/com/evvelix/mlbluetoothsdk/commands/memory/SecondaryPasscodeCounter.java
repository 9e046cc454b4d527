/*
 * Reads a read-only integer counter. read flags the command as a read and queues it on the
 * product's manager. isValid checks hardware support and licence and then resolves the setting
 * item, and completion decrypts the reply and reports the decoded integer. Exceptions thrown by
 * the callback while an error is being reported are caught and logged, so completion always
 * returns normally. Writes are refused at once with MLCannotWriteException.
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
 * This command accesses the {@link SecondaryPasscodeCounter} memory value. It is readable but not writable.
 */
public class SecondaryPasscodeCounter extends BaseMemoryInteraction<Integer> {

    public SecondaryPasscodeCounter(MLProduct product, MLCommandCallback<Integer> callback) {
        this.callback = callback;
        // The setting item is not resolved here; isValid assigns it after both of its checks pass.
        this.product = product;
    }

    @Override
    public void completion(ClientDevice device, MLProduct product, byte[] data) {
        BaseCommand.DecryptResult decryptResult = decryptResponse(data, device, product);
        // Set before the error check, so it is true whether or not decryption failed.
        bluetoothSuccess = true;
        if (decryptResult.exception != null) {
            // An exception from the callback on this path is logged instead of escaping
            // completion.
            try {
                Logger.log(product.deviceId + " SecondaryPasscodeCounter FAIL");
                callback.result(null, decryptResult.exception);
            } catch (Exception e) {
                Logger.debugException(e);
            }
            return;
        }
        try {
            Integer value = readInt(decryptResult.data);
            Logger.log(product.deviceId + " SecondaryPasscodeCounter: " + value);
            callback.result(value, null);
        } catch (Exception e) {
            // A decoding error is passed to the callback, and an exception thrown by that call is
            // logged rather than rethrown.
            try {
                callback.result(null, e);

            } catch (Exception callbackError) {
                Logger.debugException(callbackError);
            }
        }

    }

    @Override
    public void fail(Exception error) {
        callback.result(null, error);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);

        // Hardware support is checked first, so a product without the setting reports
        // HardwareDoesNotSupport whatever the licence allows.
        if (!product.getManager().memoryMap.hasSetting(SettingType.SecondaryPasscodeCounter)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (!LicenseManager.isSettingAllowed(SettingType.SecondaryPasscodeCounter)) {
            return ValidationState.CommandNotAllowed;
        }

        settingItem = getSettingItem(product, SettingType.SecondaryPasscodeCounter);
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
        // Nothing is queued; the callback gets the exception synchronously, inside write.
        callback.result(null, new MLCannotWriteException());
    }
}
