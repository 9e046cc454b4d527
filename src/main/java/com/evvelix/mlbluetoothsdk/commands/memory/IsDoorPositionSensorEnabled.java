/*
 * Reads or writes whether the door position sensor is enabled, as a one-byte flag, on products
 * whose expected firmware version is at least a fixed minimum. read and write set the action and
 * queue the command, and isValid checks the firmware version, finds the setting and builds the
 * payload. completion decodes the flag on a read, storing it in sensorEnabled, or echoes the
 * written value.
 */
package com.evvelix.mlbluetoothsdk.commands.memory;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.BaseCommand;
import com.evvelix.mlbluetoothsdk.enums.SettingType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

public class IsDoorPositionSensorEnabled extends BaseMemoryInteraction<Boolean> {
    /**
     * Compared with the product's expectedFirmwareVersion in isValid; it is public and non-final,
     * so callers can change the threshold.
     */
    public int MINIMUM_FIRMWARE_FOR_COMMAND = 1679338484;
    private boolean sensorEnabled;

    public IsDoorPositionSensorEnabled(MLProduct product2, MLCommandCallback<Boolean> mLCommandCallback) {
        // The read-only constructor defaults to true, which only fills the payload that a read
        // frame never sends.
        this.sensorEnabled = true;
        this.product = product2;
        this.callback = mLCommandCallback;
    }

    public IsDoorPositionSensorEnabled(boolean z, MLProduct product2, MLCommandCallback<Boolean> mLCommandCallback) {
        this.product = product2;
        this.sensorEnabled = z;
        this.callback = mLCommandCallback;
    }

    @Override
    public ValidationState isValid(MLProduct product2) {
        super.isValid(product2);
        Number number = product2.expectedFirmwareVersion;
        // Checks run in order: a missing expected version gives InputNotValid, one below the
        // minimum gives HardwareDoesNotSupport, and only then is the setting looked up.
        if (number == null) {
            return ValidationState.InputNotValid;
        }
        if (number.intValue() < this.MINIMUM_FIRMWARE_FOR_COMMAND) {
            return ValidationState.HardwareDoesNotSupport;
        }
        this.settingItem = BaseMemoryInteraction.getSettingItem(product2, SettingType.IsDoorPositionSensorEnabled);
        if (this.settingItem == null) {
            return ValidationState.HardwareDoesNotSupport;
        }
        byte[] bArr = new byte[1];
        bArr[0] = this.sensorEnabled ? (byte) 1 : 0;
        this.payload = bArr;
        return ValidationState.Valid;
    }

    @Override
    public void read(MLProduct product2) {
        this.actionType = BaseMemoryInteraction.MemoryActionType.read;
        product2.getManager().queueCommand(this);
    }

    @Override
    public void write(MLProduct product2) {
        this.actionType = BaseMemoryInteraction.MemoryActionType.write;
        product2.getManager().queueCommand(this);
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product2, byte[] bArr) {
        BaseCommand.DecryptResult decryptResponse = decryptResponse(bArr, clientDevice, product2);
        this.bluetoothSuccess = true;
        if (decryptResponse.exception != null) {
            this.callback.result(null, decryptResponse.exception);
            return;
        }
        BaseMemoryInteraction.MemoryActionType memoryActionType = this.actionType;
        BaseMemoryInteraction.MemoryActionType memoryActionType2 = BaseMemoryInteraction.MemoryActionType.read;
        if (memoryActionType == memoryActionType2) {
            try {
                boolean z = false;
                if (readInt(decryptResponse.data) != 0) {
                    z = true;
                }
                // Stored so the field mirrors the device after a read; any nonzero value counts as
                // enabled.
                this.sensorEnabled = z;
                this.callback.result(Boolean.valueOf(this.sensorEnabled), null);
            } catch (Exception e) {
                this.callback.result(null, e);
            }
        } else {
            // After a write the reply data is not decoded and the requested value is returned.
            this.callback.result(Boolean.valueOf(this.sensorEnabled), null);
        }
    }

    @Override
    public void fail(Exception exc) {
        this.callback.result(null, exc);
    }
}
