/*
 * Reads or writes the primary passcode setting, exchanged with the caller as a String array and
 * stored on the device as a packed integer whose encoding depends on the setting's DataType. write
 * sets the action and queues the command, after which isValid validates the passcode and packs it
 * into payload. completion unpacks a read reply back into a String array or, after a write,
 * returns the passcode given to the constructor.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.enums.SettingType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.utility.Logger;
import com.evvelix.mlbluetoothsdk.validation.MemoryValidation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.evvelix.mlbluetoothsdk.utility.ArrowCodeUtility;
import com.evvelix.mlbluetoothsdk.utility.NumpadCodeUtility;

public class PrimaryPasscode extends BaseMemoryInteraction<String[]> {
    /**
     * Value to write; unused for reads, where the result comes from the device.
     */
    private String[] passcode;

    public PrimaryPasscode(String[] strArr, MLProduct product, MLCommandCallback<String[]> mLCommandCallback) {
        this.callback = mLCommandCallback;
        this.product = product;
        this.passcode = strArr;
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);
        if (!product.getManager().memoryMap.hasSetting(SettingType.PrimaryPasscode)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (LicenseManager.isSettingAllowed(SettingType.PrimaryPasscode)) {
            this.settingItem = BaseMemoryInteraction.getSettingItem(product, SettingType.PrimaryPasscode);
            // isValid depends on actionType, so it must follow read or write; with neither set,
            // the method ends in CommandNotAllowed.
            if (this.actionType == BaseMemoryInteraction.MemoryActionType.write) {
                if (new MemoryValidation<>(this.settingItem.Validation, this.passcode).runChecks()) {
                    if (this.settingItem.DataType.equals("Code_Arrows")) {
                        // Arrow codes are packed into an int and numpad codes into a long, each
                        // little-endian in a buffer of the setting's Size; putInt needs a Size of
                        // at least 4 and putLong at least 8, or ByteBuffer throws
                        // BufferOverflowException.
                        this.payload = ByteBuffer.allocate(this.settingItem.Size).order(ByteOrder.LITTLE_ENDIAN).putInt(ArrowCodeUtility.buildArrowCode(this.passcode)).array();
                    } else if (this.settingItem.DataType.equals("Code_Numbers")) {
                        this.payload = ByteBuffer.allocate(this.settingItem.Size).order(ByteOrder.LITTLE_ENDIAN).putLong(NumpadCodeUtility.buildNumpadCode(this.passcode)).array();
                    }
                    return ValidationState.Valid;
                }
                // Passcodes rejected by the setting's Validation rules give InputNotValid and
                // leave payload unset.
                return ValidationState.InputNotValid;
            } else if (this.actionType == BaseMemoryInteraction.MemoryActionType.read) {
                return ValidationState.Valid;
            }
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
    public void write(MLProduct product) {
        this.actionType = BaseMemoryInteraction.MemoryActionType.write;
        try {
            product.getManager().queueCommand(this);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] bArr) {
        BaseCommand.DecryptResult decryptResponse = decryptResponse(bArr, clientDevice, product);
        this.bluetoothSuccess = true;
        if (decryptResponse.exception != null) {
            this.callback.result(null, decryptResponse.exception);
        } else if (this.actionType == BaseMemoryInteraction.MemoryActionType.read) {
            // The same DataType choice picks the decoder: Code_Arrows uses readInt and any other
            // type readLong, mirroring the packing in isValid.
            String[] strArr = this.settingItem.DataType.equals("Code_Arrows")
                    ? ArrowCodeUtility.convertArrowCode(readInt(decryptResponse.data))
                    : NumpadCodeUtility.convertNumpadCode(readLong(decryptResponse.data));
            this.callback.result(strArr, null);
        } else {
            this.callback.result(this.passcode, null);
        }
    }

    @Override
    public void fail(Exception exc) {
        this.callback.result(null, exc);
    }
}
