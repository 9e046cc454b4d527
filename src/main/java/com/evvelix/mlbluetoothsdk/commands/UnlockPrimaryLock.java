package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;


/**
 * Unlocks the primary mechanism for the given number of seconds; the lock relocks by itself.
 */
public class UnlockPrimaryLock extends BaseCommand<String> {
    private final CommandType command;
    private final int secondsToUnlock;

    public UnlockPrimaryLock(int secondsToUnlock, MLCommandCallback<String> callback) {
        this(secondsToUnlock, callback, CommandType.UnlockPrimaryLock);
    }

    /** The UnlockSecondaryLock command differs only in its command type. */
    protected UnlockPrimaryLock(int secondsToUnlock, MLCommandCallback<String> callback, CommandType command) {
        this.callback = callback;
        this.secondsToUnlock = secondsToUnlock;
        this.command = command;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        // Request is the opcode followed by the unlock time in seconds as a little-endian short.
        ByteBuffer data = ByteBuffer.allocate(1 + 2);
        data.put((byte) command.getValue());
        data.order(ByteOrder.LITTLE_ENDIAN).putShort((short) secondsToUnlock);

        byte payload[] = encryptCommand(data, clientDevice, product);
        clientDevice.characteristic.setValue(payload);

        return advanceNonceAndWrite(clientDevice, product);
    }

    /**
     * Only hardware support is checked, as for LockPrimaryLock.
     */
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
        bluetoothSuccess = true;
        if (result.exception != null) {
            callback.result(null, result.exception);
            return;
        }
        // Cleared again by LockPrimaryLock once the lock is locked by command.
        clientDevice.isUnlocking = true;
        callback.result("Success", null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
