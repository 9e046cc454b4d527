/*
 * Reads the product's firmware counter setting as an Integer and reports it through the callback;
 * writing is refused. read marks the action and queues the command, isValid confirms that the map
 * and license allow the setting and fills settingItem, and completion decrypts the reply and
 * decodes it with readInt.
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

public class FirmwareCounter extends BaseMemoryInteraction<Integer> {
    @Override
    public void write(MLProduct product) {
        // Refuses writes without queueing anything, by reporting MLCannotWriteException to the
        // callback.
        this.callback.result(null, new MLCannotWriteException());
    }

    public FirmwareCounter(MLProduct product, MLCommandCallback<Integer> mLCommandCallback) {
        this.callback = mLCommandCallback;
        this.product = product;
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);
        // A map without the setting reports HardwareDoesNotSupport before the license is
        // consulted; settingItem is filled only on the Valid path.
        if (!product.getManager().memoryMap.hasSetting(SettingType.FirmwareCounter)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (LicenseManager.isSettingAllowed(SettingType.FirmwareCounter)) {
            this.settingItem = BaseMemoryInteraction.getSettingItem(product, SettingType.FirmwareCounter);
            return ValidationState.Valid;
        }
        return ValidationState.CommandNotAllowed;
    }

    @Override
    public void read(MLProduct product) {
        this.actionType = BaseMemoryInteraction.MemoryActionType.read;
        try {
            product.getManager().queueCommand(this);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] bArr) {
        BaseCommand.DecryptResult decryptResponse = decryptResponse(bArr, clientDevice, product);
        // Set before the result is examined, so it is true even when decryption reports an
        // exception.
        this.bluetoothSuccess = true;
        if (decryptResponse.exception != null) {
            try {
                this.callback.result(null, decryptResponse.exception);
            } catch (Exception e) {
                Logger.debugException(e);
            }
        } else {
            try {
                // An exception from readInt or from the callback itself is sent back as an error;
                // if that second call also throws, it is only logged.
                this.callback.result(Integer.valueOf(readInt(decryptResponse.data)), null);
            } catch (Exception e2) {
                try {
                    this.callback.result(null, e2);
                } catch (Exception e3) {
                    Logger.debugException(e3);
                }
            }
        }
    }

    @Override
    public void fail(Exception exc) {
        this.callback.result(null, exc);
    }
}
