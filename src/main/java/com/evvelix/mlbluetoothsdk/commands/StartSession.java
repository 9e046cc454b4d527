package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.Nonce;
import com.evvelix.mlbluetoothsdk.enums.ValidationState;
import com.evvelix.mlbluetoothsdk.errors.MLCouldNotStartSessionError;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Opens the encrypted session. The request is sent in the clear, since no nonce exists yet: the
 * opcode, the key index the lock advertised, then the access profile. The lock answers with a
 * status byte, the 13-byte session nonce and a proof encrypted under the product key with that
 * nonce. The proof must decrypt to a zero byte, which confirms both sides hold the same key; the
 * nonce then continues from there for every later command.
 */
public class StartSession extends BaseCommand<String> {
    private static final int NONCE_LENGTH = 13;

    public StartSession(MLCommandCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public boolean execute(ClientDevice clientDevice, MLProduct product) {
        byte[] profile = product.getManager().profile;
        Integer keyIndex = product.getManager().expectedKeyIndex;
        ByteBuffer data = ByteBuffer.allocate(1 + 1 + profile.length);
        data.put((byte) 0x05); // CommandType - StartSession
        data.put(keyIndex == null ? 0 : keyIndex.byteValue());
        data.put(profile);

        clientDevice.hasSession = false;
        clientDevice.characteristic.setValue(data.array());
        return clientDevice.gatt.writeCharacteristic(clientDevice.characteristic);
    }

    /**
     * A session can always be started, in boot-loader mode too.
     */
    @Override
    public ValidationState isValid(MLProduct product) {
        return ValidationState.Valid;
    }

    @Override
    public void completion(ClientDevice clientDevice, MLProduct product, byte[] data) {
        bluetoothSuccess = true;
        if (data == null || data.length < 1 + NONCE_LENGTH || data[0] != 0) {
            callback.result(null, new MLCouldNotStartSessionError());
            return;
        }
        clientDevice.nonce = new Nonce(Arrays.copyOfRange(data, 1, 1 + NONCE_LENGTH));

        // The proof is framed like any reply: a status byte, then the ciphertext.
        byte[] proof = new byte[data.length - NONCE_LENGTH];
        System.arraycopy(data, 1 + NONCE_LENGTH, proof, 1, proof.length - 1);
        DecryptResult result = decryptResponse(proof, clientDevice, product);
        if (result.exception != null) {
            clientDevice.nonce = null;
            callback.result(null, new MLCouldNotStartSessionError());
            return;
        }
        clientDevice.hasSession = true;
        callback.result("Success", null);
    }

    @Override
    public void fail(Exception exception) {
        callback.result(null, exception);
    }
}
