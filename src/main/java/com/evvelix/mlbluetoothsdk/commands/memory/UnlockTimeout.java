/*
 * Reads or writes the unlock timeout as an integer. read and write set actionType and queue the
 * command on the product's manager. isValid checks hardware support and licence, validates the
 * value for writes, and packs it into a payload whose width follows the setting's Size. completion
 * reports either the decoded reply of a read or the value that was sent by a write.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.enums.SettingType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.validation.MemoryValidation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This command reads or writes the {@link UnlockTimeout} setting as an {@link Integer} value.
 */
public class UnlockTimeout extends BaseMemoryInteraction<Integer> {

    /**
     * The value to write, and the value reported after a write; it stays 0 when the read-only
     * constructor is used.
     */
    private int value = 0;

    public UnlockTimeout(int value, MLProduct product, MLCommandCallback<Integer> callback) {
        this.callback = callback;
        this.product = product;
        this.value = value;
    }

    /**
     * Constructor for reads; value keeps its default of 0.
     */
    public UnlockTimeout(MLProduct product, MLCommandCallback<Integer> callback) {
        this.callback = callback;
        this.product = product;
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

        // A read decodes the reply as an int, while a write reports the value it sent instead of
        // decoding the reply.
        if (actionType == MemoryActionType.read) {
            callback.result(readInt(decryptResult.data), null);
        } else {
            callback.result(value, null);
        }

    }

    @Override
    public void fail(Exception error) {
        callback.result(null, error);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);

        if (!product.getManager().memoryMap.hasSetting(SettingType.UnlockTimeout)) {
            return ValidationState.HardwareDoesNotSupport;
        }
        if (!LicenseManager.isSettingAllowed(SettingType.UnlockTimeout)) {
            return ValidationState.CommandNotAllowed;
        }
        this.settingItem = getSettingItem(product, SettingType.UnlockTimeout);
        // Only writes are checked against the setting's validation rules; reads skip straight to
        // packing the payload.
        if (actionType == MemoryActionType.write) {
            MemoryValidation<Integer> memoryValidation = new MemoryValidation<>(this.settingItem.Validation, value);
            if (!memoryValidation.runChecks()) {
                return ValidationState.InputNotValid;
            }
        }

        // The value is stored low byte first, in a buffer sized to the setting; sizes 2, 4 and 8
        // hold the whole value, the others only its low byte
        switch (this.settingItem.Size) {
            // Example: value 300 with Size 1 keeps only its low byte, 0x2C, which is 44.
            case 1:
                this.payload = ByteBuffer.allocate(1).put(Integer.valueOf(value).byteValue()).array();
                break;
            case 2:
                // Example: value 300 is 0x012C, so Size 2 gives {44, 1}.
                this.payload = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) value).array();
                break;
            case 4:
                this.payload = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
                break;
            case 8:
                // The int is sign-extended to a long, so a negative value such as -1 fills all
                // eight bytes with 0xFF.
                this.payload = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
                break;
            default:
                // Other sizes get a zero-filled 4-byte buffer holding only the low byte first;
                // value 300 gives {44, 0, 0, 0}.
                this.payload = ByteBuffer.allocate(4).put(Integer.valueOf(value).byteValue()).array();
        }

        // The payload is built for reads too, from value, which is 0 when the read constructor was
        // used.
        return ValidationState.Valid;
    }


    @Override
    public void read(MLProduct product) {
        actionType = MemoryActionType.read;
        // Unlike the sibling commands, queueing is not wrapped in a try block, so an exception
        // from queueCommand reaches the caller.
        product.getManager().queueCommand(this);
    }


    @Override
    public void write(MLProduct product) {
        actionType = MemoryActionType.write;
        // As with read, an exception from queueCommand propagates to the caller of write.
        product.getManager().queueCommand(this);
    }
}
