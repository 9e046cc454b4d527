/*
 * Sends its command type as a one-byte encrypted request, after isValid has checked that the
 * product's memory map supports that command. completion turns the flag byte of the decrypted
 * reply into an MLState for the callback. The command type is fixed per instance, so
 * ReadSecondaryLockState reuses every step with only a different opcode. A decrypt error, a short
 * reply or a call to fail each reach the callback with null data.
 */
package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.MLState;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

import java.nio.ByteBuffer;


/**
 * Reads the state of the primary mechanism. The reply's byte 1 holds flags: bit 0 unlocked, bit 1
 * open, bit 2 keypad active, bit 3 tampered, bit 4 jammed.
 */
public class ReadPrimaryLockState extends BaseCommand<MLState> {
    /**
     * Set once at construction; the opcode sent and the hardware check both use it, so they always
     * agree.
     */
    private final CommandType command;

    public ReadPrimaryLockState(MLCommandCallback<MLState> callback) {
        this(callback, CommandType.ReadPrimaryLockState);
    }

    /** The ReadSecondaryLockState command differs only in its command type. */
    protected ReadPrimaryLockState(MLCommandCallback<MLState> callback, CommandType command) {
        this.callback = callback;
        this.command = command;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        ByteBuffer data = ByteBuffer.allocate(1);
        data.put((byte) command.getValue());

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    @Override
    public ValidationState isValid(MLProduct product) {
        if (!product.getManager().memoryMap.hasCommand(command)) {
            return ValidationState.HardwareDoesNotSupport;
        }

        return ValidationState.Valid;
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] data) {
        DecryptResult result = decryptResponse(data, clientDevice, product);
        if (result.exception != null) {
            callback.result(null, result.exception);
            return;
        }
        // Byte 1 holds the flags, so a reply shorter than two bytes is an error.
        if (result.data.length < 2) {
            callback.result(null, new Exception("Empty lock state"));
            return;
        }
        // The byte is sign-extended to int, but only bits 0 to 4 are tested, so that does not
        // change the result; for example 0x05 gives unlocked and keypad active, and the other
        // three false.
        int flags = result.data[1];
        bluetoothSuccess = true;
        callback.result(new MLState((flags & 0x01) != 0, (flags & 0x02) != 0, (flags & 0x04) != 0,
                (flags & 0x08) != 0, (flags & 0x10) != 0), null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
