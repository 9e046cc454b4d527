/*
 * Reads a read-only integer counter from the product's memory. read marks the command as a read
 * and queues it on the product's manager. isValid checks hardware support and licensing, and
 * completion decrypts the reply and passes the decoded integer to the callback. Writes are refused
 * at once with MLCannotWriteException. Decryption and decoding errors, and errors handed to fail,
 * reach the callback as a null value with the exception.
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
 * The &quot;PrimaryPasscodeCounter&quot; is write-protected; it can only be read.
 */
public class PrimaryPasscodeCounter extends BaseMemoryInteraction<Integer> {

    public PrimaryPasscodeCounter(MLProduct product, MLCommandCallback<Integer> callback) {
        this.callback = callback;
        this.product = product;
        // The setting item is resolved here and again in isValid, so it is set even before
        // validation runs.
        this.settingItem = getSettingItem(product, SettingType.PrimaryPasscodeCounter);
    }

    @Override
    public void completion(ClientDevice device, MLProduct product, byte[] data) {
        BaseCommand.DecryptResult decryptResult = decryptResponse(data, device, product);
        // Set before the error check, so it is true on both the failure path and the success path.
        bluetoothSuccess = true;
        if (decryptResult.exception != null) {
            Logger.log(product.deviceId + " PrimaryPasscodeCounter FAIL");
            callback.result(null, decryptResult.exception);
            return;
        }
        try {
            Integer value = readInt(decryptResult.data);
            Logger.log(product.deviceId + " PrimaryPasscodeCounter: " + value);
            callback.result(value, null);
        }catch (Exception e){
            // If the callback itself throws while reporting the decoding error, that second
            // exception is discarded and completion still returns normally.
            try {
                callback.result(null, e);
            }catch (Exception ignored){}
        }

    }

    @Override
    public void fail(Exception error) {
        callback.result(null, error);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);
        // Hardware support is checked before licensing, so a product lacking the setting reports
        // HardwareDoesNotSupport whatever the license allows.
        if(!product.getManager().memoryMap.hasSetting(SettingType.PrimaryPasscodeCounter)){
            return ValidationState.HardwareDoesNotSupport;
        }
        if(!LicenseManager.isSettingAllowed(SettingType.PrimaryPasscodeCounter)){
            return ValidationState.CommandNotAllowed;
        }
        settingItem = getSettingItem(product, SettingType.PrimaryPasscodeCounter);
        return ValidationState.Valid;
    }

    @Override
    public void read(MLProduct product) {
        actionType =  MemoryActionType.read;
        try{
            // A failure to queue is only logged, and the callback is not called in that case.
            product.getManager().queueCommand(this);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }

    @Override
    public void write(MLProduct product) {
        try{
            // Every write is rejected without queueing anything, and an exception thrown by the
            // callback here is logged.
            callback.result(null, new MLCannotWriteException());
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }
}
