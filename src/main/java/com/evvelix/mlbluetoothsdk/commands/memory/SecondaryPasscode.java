/*
 * Reads or writes one of five secondary passcodes, chosen by an index from 1 to 5. read and write
 * set actionType and queue the command. isValid picks the setting item for the index and, only
 * when actionType is already write, validates the codes and packs them into the payload. Arrow
 * codes are carried as a 4-byte little-endian int and numeric codes as an 8-byte little-endian
 * long. completion turns a read reply back into code entries, or reports the requested codes after
 * a write.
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

/**
 * This command accesses a {@link SecondaryPasscode} setting. The index specifies which secondary passcode to
 * access, and the String[] is an array of the passcode entries' values.
 */
public class SecondaryPasscode extends BaseMemoryInteraction<String[]> {

    /**
     * The entries to write, and the value reported back after a successful write; the read path
     * does not consult them.
     */
    private String[] codes;
    /**
     * Selects SecondaryPasscode1 to 5; any other value makes isValid return InputNotValid.
     */
    private int index;

    public SecondaryPasscode(int index, String[] codes, MLProduct product, MLCommandCallback<String[]> callback) {
        this.callback = callback;
        this.product = product;
        this.codes = codes;
        this.index = index;
    }

    @Override
    public void completion(ClientDevice device, MLProduct product, byte[] data) {
        BaseCommand.DecryptResult decryptResult = decryptResponse(data, device, product);
        // Set before the error check, so it is true on both the failure path and the success path.
        bluetoothSuccess = true;
        if (decryptResult.exception != null) {
            callback.result(null, decryptResult.exception);
            return;
        }

        // Relies on settingItem having been set by isValid, since its data type decides how the
        // reply bytes are decoded.
        if (actionType == MemoryActionType.read) {
            String[] readCodes = null;
            if (this.settingItem.DataType.equals("Code_Arrows")) {
                readCodes = ArrowCodeUtility.convertArrowCode(readInt(decryptResult.data));
            } else {
                readCodes = NumpadCodeUtility.convertNumpadCode(readLong(decryptResult.data));
            }
            callback.result(readCodes, null);
        } else {
            // After a write the reply is not decoded; the codes that were sent are reported back
            // instead.
            callback.result(codes, null);
        }
    }

    @Override
    public void fail(Exception error) {
        callback.result(null, error);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);

        // Support and licence are checked against SecondaryPasscode1 whatever the index, so these
        // two checks do not vary between slots.
        if (!product.getManager().memoryMap.hasSetting(SettingType.SecondaryPasscode1)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (!LicenseManager.isSettingAllowed(SettingType.SecondaryPasscode1)) {
            return ValidationState.CommandNotAllowed;
        }
        // Example: index 3 selects SecondaryPasscode3, while index 0 or 6 returns InputNotValid
        // and leaves settingItem unchanged.
        switch (index) {
            case 1:
                this.settingItem = getSettingItem(product, SettingType.SecondaryPasscode1);
                break;
            case 2:
                this.settingItem = getSettingItem(product, SettingType.SecondaryPasscode2);
                break;
            case 3:
                this.settingItem = getSettingItem(product, SettingType.SecondaryPasscode3);
                break;
            case 4:
                this.settingItem = getSettingItem(product, SettingType.SecondaryPasscode4);
                break;
            case 5:
                this.settingItem = getSettingItem(product, SettingType.SecondaryPasscode5);
                break;
            default:
                return ValidationState.InputNotValid;
        }
        if (actionType == MemoryActionType.write) {
            MemoryValidation<String[]> memoryValidation = new MemoryValidation<>(this.settingItem.Validation, this.codes);
            // The setting's own validation rules are applied to the codes before anything is
            // packed.
            if (memoryValidation.runChecks()) {
                if (this.settingItem.DataType.equals("Code_Arrows")) {
                    this.payload = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ArrowCodeUtility.buildArrowCode(this.codes)).array();
                } else if (this.settingItem.DataType.equals("Code_Numbers")) {
                    this.payload = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(NumpadCodeUtility.buildNumpadCode(this.codes)).array();
                }
                return ValidationState.Valid;
            }
            return ValidationState.InputNotValid;
        }
        if (actionType == MemoryActionType.read) {
            return ValidationState.Valid;
        }

        // Reached when actionType is neither read nor write.
        return ValidationState.CommandNotAllowed;
    }


    @Override
    public void read(MLProduct product) {
        actionType = MemoryActionType.read;
        try {
            product.getManager().queueCommand(this);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }


    @Override
    public void write(MLProduct product) {
        this.actionType = MemoryActionType.write;
        try {
            // A queueing failure is only logged, and the callback is not called in that case.
            product.getManager().queueCommand(this);
        } catch (Exception e) {
            Logger.debugException(e);
        }
    }
}
