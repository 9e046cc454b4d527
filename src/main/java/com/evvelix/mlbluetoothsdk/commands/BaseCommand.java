/*
 * Base for device commands sent encrypted over a Bluetooth GATT characteristic. A subclass's
 * execute builds a plaintext ByteBuffer, passes it to encryptCommand, stores the payload on the
 * characteristic and calls advanceNonceAndWrite; the reply reaches completion, which calls
 * decryptResponse. Both directions share the ClientDevice nonce: each direction reads it before
 * use and advances it once per message, so both ends must stay in step. Encryption failures are
 * kept on the instance and reported by the next advanceNonceAndWrite.
 */
package com.evvelix.mlbluetoothsdk.commands;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.commands.Protocol.ClassLookup;
import com.evvelix.mlbluetoothsdk.constants.ResponseCodes;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class BaseCommand<T> {

    public MLCommandCallback<T> callback;
    public boolean bluetoothSuccess = false;
    public boolean wasQueuedBeforeDisconnect = false;
    /**
     * Written by encryptCommand and read by advanceNonceAndWrite, so both must run on the same
     * instance in that order.
     */
    private Exception encryptionError;

    public final void onDisconnect() {
        wasQueuedBeforeDisconnect = true;
    }

    public abstract boolean execute(ClientDevice clientDevice, MLProduct product);

    /**
     * Returns true only when the GATT write was accepted. A stored encryption error is reported
     * before the nonce moves; otherwise the nonce advances past the value encryptCommand used,
     * even if the write then throws.
     */
    public boolean advanceNonceAndWrite(ClientDevice clientDevice, MLProduct product) {
        boolean successfullyWrote = false;
        if (encryptionError != null) {
            callback.result(null, encryptionError);
            return false;
        }
        clientDevice.nonce.advance();
        try {
            successfullyWrote = clientDevice.gatt.writeCharacteristic(clientDevice.characteristic);
        } catch (Exception e) {
            callback.result(null, e);
        }
        return successfullyWrote;
    }

    /**
     * Encrypts the whole backing array, so allocated but unwritten bytes go out as zeros. Returns
     * 0x01 followed by the ciphertext, or only 0x01 after logging and storing an error.
     */
    public byte[] encryptCommand(ByteBuffer command, ClientDevice clientDevice, MLProduct product) {
        byte[] encrypted;
        encryptionError = null;

        try {

            byte ek[] = product.getManager().key;
            byte nonce[] = clientDevice.nonce.getBytes();

            byte[] unencrypted = command.array();

            // The cipher class and its method are resolved reflectively
            try {
                Class<?> Cipher = (Class<?>) ClassLookup.find(66 - TextUtils.indexOf("", "", 0), TextUtils.getCapsMode("", 0, 0), (char) Color.blue(0));
                Method e = Cipher.getMethod("didDiscoverDevice", byte[].class, byte[].class, byte[].class);
                encrypted = (byte[]) e.invoke(null, ek, nonce, unencrypted);
            } catch (Throwable t) {
                // Unwraps the cause of a failed reflective call so the catch below sees the real
                // exception; an Error propagates past it.
                throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
            }
        } catch (Exception e) {
            Logger.debugException(e);
            encryptionError = e;
            encrypted = new byte[0];
        }

        ByteBuffer payload = ByteBuffer.allocate(1 + encrypted.length);
        payload.put((byte) 1);
        payload.put(encrypted);
        return payload.array();
    }

    public static class DecryptResult {
        public byte[] data;
        public Exception exception;
    }

    /**
     * The first byte of data is a status byte sent in the clear and the rest is ciphertext; the
     * nonce advances only after a successful decrypt. Exactly one of data or exception is set, and
     * data keeps the decrypted leading zero status, so callers read their fields from offset 1.
     */
    public DecryptResult decryptResponse(byte[] data, ClientDevice clientDevice, MLProduct product) {

        DecryptResult result = new DecryptResult();
        byte[] authenticatedCipherText;
        byte[] decrypted;
        try {
            authenticatedCipherText = Arrays.copyOfRange(data, 1, data.length);
            byte ek[] = product.getManager().key;
            byte nonce[] = clientDevice.nonce.getBytes();

            // The cipher class and its method are resolved reflectively
            try {
                Class<?> Cipher = (Class<?>) ClassLookup.find((ViewConfiguration.getFadingEdgeLength() >> 16) + 66, TextUtils.getOffsetAfter("", 0), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
                Method d = Cipher.getMethod("bluetoothDown", byte[].class, byte[].class, byte[].class);
                decrypted = (byte[]) d.invoke(null, ek, nonce, authenticatedCipherText);
            } catch (Throwable t) {
                throw sneakyThrow(t.getCause() != null ? t.getCause() : t);
            }

            clientDevice.nonce.advance();
        } catch (NullPointerException npe) {
            result.exception = new Exception("Decrypt Response Error: Lost Connection");
            return result;
        } catch (Exception e) {
            Logger.debugException(e);
            result.exception = new Exception("Decrypt Response Error: " + e.getMessage());
            return result;
        }

        // A non-zero clear status fails the call even though decryption succeeded and the nonce
        // has already advanced.
        if (data.length == 0 || data[0] != 0) {
            String message = "Empty Response.";
            try {
                message = ResponseCodes.ErrorString(data[0]);
            } catch (ArrayIndexOutOfBoundsException ignore) {
            }
            result.exception = new Exception(message);
            return result;
        }

        // For example decrypted [0x00, 0x2A] passes, while [0x05] becomes "Error in response - "
        // plus the ResponseCodes text for 5.
        if (decrypted.length == 0 || decrypted[0] != 0) {
            String message = "Empty Decrypted Response";
            try {
                message = ResponseCodes.ErrorString(decrypted[0]);
            } catch (ArrayIndexOutOfBoundsException ignore) {
            }
            result.exception = new Exception("Error in response - " + message);
            return result;
        }

        result.data = decrypted;
        return result;
    }


    public abstract ValidationState isValid(MLProduct product);

    public abstract void completion(ClientDevice clientDevice, MLProduct product, byte[] data);

    public abstract void fail(Exception exception);

    public void setBluetoothSuccess(boolean bluetoothSuccess) {
        this.bluetoothSuccess = bluetoothSuccess;
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the throwable is rethrown unchanged; the
        // return type only lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
