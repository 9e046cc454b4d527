/*
 * Reads or writes the door-handedness setting as a one-byte flag. The constructor's boolean
 * supplies the value to write. read and write set the action and queue the command, isValid finds
 * the setting and builds the payload, and completion returns either the decoded flag or, after a
 * write, the value that was written.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.enums.SettingType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

public class IsDoorLeftHanded extends BaseMemoryInteraction<Boolean> {
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean leftHanded = false;

    public IsDoorLeftHanded(MLProduct product, MLCommandCallback<Boolean> mLCommandCallback) {
        this.product = product;
        this.callback = mLCommandCallback;
    }

    public IsDoorLeftHanded(boolean z, MLProduct product, MLCommandCallback<Boolean> mLCommandCallback) {
        this.leftHanded = z;
        this.product = product;
        this.callback = mLCommandCallback;
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        super.isValid(product);
        this.settingItem = BaseMemoryInteraction.getSettingItem(product, SettingType.IsDoorLeftHanded);
        if (this.settingItem == null) {
            return ValidationState.HardwareDoesNotSupport;
        }
        // The payload is built on every validation, reads included, so true becomes [1] and false
        // [0].
        byte[] bArr = new byte[1];
        bArr[0] = this.leftHanded ? (byte) 1 : 0;
        this.payload = bArr;
        return ValidationState.Valid;
    }

    @Override
    public void read(MLProduct product) {
        this.actionType = BaseMemoryInteraction.MemoryActionType.read;
        product.getManager().queueCommand(this);
    }

    @Override
    public void write(MLProduct product) {
        this.actionType = BaseMemoryInteraction.MemoryActionType.write;
        product.getManager().queueCommand(this);
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] bArr) {
        BaseCommand.DecryptResult decryptResponse = decryptResponse(bArr, clientDevice, product);
        this.bluetoothSuccess = true;
        if (decryptResponse.exception != null) {
            this.callback.result(null, decryptResponse.exception);
        } else if (this.actionType == BaseMemoryInteraction.MemoryActionType.read) {
            try {
                // Any nonzero value decoded by readInt reads as left-handed; decoding errors go to
                // the callback.
                this.callback.result(Boolean.valueOf(readInt(decryptResponse.data) != 0), null);
            } catch (Exception e) {
                this.callback.result(null, e);
            }
        } else {
            // After a write the reply data is not decoded; the requested flag is echoed back.
            this.callback.result(Boolean.valueOf(this.leftHanded), null);
        }
    }

    @Override
    public void fail(Exception exc) {
        this.callback.result(null, exc);
    }
}
