/*
 * Drives StartSession and KeepAlive against frames the test builds with FrameCipher, under the key
 * that the product's access profile carries. The device is a ClientDevice whose constructor never
 * ran, and its nonce links the steps. A reply that decrypts moves the nonce on by one, a forged
 * reply leaves it unchanged, and a failed session start clears it.
 */
package com.evvelix.mlbluetoothsdk.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.ClientDevice;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.internal.Nonce;
import com.evvelix.mlbluetoothsdk.errors.MLCouldNotStartSessionError;
import com.evvelix.mlbluetoothsdk.security.FrameCipher;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The session handshake and the encrypted command/reply frames, as the lock sees them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionFramingTest {
    private static final byte[] KEY = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    private MLProduct product;
    private ClientDevice device;
    private Object result;
    private Exception error;

    @Before
    public void setUp() throws Exception {
        product = new MLProduct("GJDGXS", Base64.encodeToString(KEY, Base64.NO_WRAP) + "|"
                + Base64.encodeToString(new byte[]{9, 9}, Base64.NO_WRAP), 1);
        // ClientDevice's constructor needs the hidden service UUID; build the state a parsed
        // advertisement leaves instead.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        // allocateInstance runs no constructor and no field initialiser, so every field starts at
        // its Java default: no session and a null nonce.
        device = (ClientDevice) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, ClientDevice.class);
    }

    private static byte[] nonce(long counter) {
        // The counter fills bytes 5 to 12 big-endian over five zero bytes, so nonce(41) ends in
        // 0x29 and nonce(42) ends in 0x2A.
        return ByteBuffer.allocate(13).putLong(5, counter).array();
    }

    /**
     * A lock reply has its status byte at index 0, followed by plain encrypted under KEY and the
     * given nonce.
     */
    private static byte[] reply(byte status, byte[] nonce, byte... plain) throws Exception {
        byte[] cipher = FrameCipher.didDiscoverDevice(KEY, nonce, plain);
        byte[] frame = new byte[cipher.length + 1];
        frame[0] = status;
        System.arraycopy(cipher, 0, frame, 1, cipher.length);
        return frame;
    }

    @Test
    public void sessionAdoptsTheLockNonceOnlyWithAValidProof() throws Exception {
        StartSession session = new StartSession((data, err) -> { result = data; error = err; });
        byte[] lockNonce = nonce(41);
        byte[] proof = reply((byte) 0, lockNonce, (byte) 0);
        // Byte 0 stays zero, the lock nonce fills bytes 1 to 13, and the proof's ciphertext,
        // without its status byte, starts at byte 14.
        byte[] answer = new byte[1 + 13 + proof.length - 1];
        System.arraycopy(lockNonce, 0, answer, 1, 13);
        System.arraycopy(proof, 1, answer, 14, proof.length - 1);

        session.completion(device, product, answer);
        assertEquals("Success", result);
        assertTrue(device.hasSession);
        // The adopted nonce is the lock's nonce plus one, 41 to 42.
        assertArrayEquals(nonce(42), device.nonce.getBytes());

        // Flipping the last byte spoils the proof, so the retry fails and must also clear the
        // nonce adopted above.
        answer[answer.length - 1] ^= 1;
        session.completion(device, product, answer);
        assertTrue(error instanceof MLCouldNotStartSessionError);
        assertNull(device.nonce);
    }

    @Test
    public void framesAreEncryptedUnderTheSessionNonce() throws Exception {
        device.nonce = new Nonce(nonce(7));
        KeepAlive keepAlive = new KeepAlive((data, err) -> { result = data; error = err; });

        byte[] frame = keepAlive.encryptCommand(ByteBuffer.wrap(new byte[]{0x01}), device, product);
        assertEquals(1, frame[0]);
        assertArrayEquals(new byte[]{0x01}, FrameCipher.bluetoothDown(KEY, nonce(7), Arrays.copyOfRange(frame, 1, frame.length)));

        // This reply is encrypted under the current nonce 7; the returned data keeps its leading
        // status 0, and the nonce steps to 8.
        BaseCommand.DecryptResult ok = keepAlive.decryptResponse(reply((byte) 0, nonce(7), (byte) 0, (byte) 5), device, product);
        assertArrayEquals(new byte[]{0, 5}, ok.data);
        assertArrayEquals(nonce(8), device.nonce.getBytes());

        // This reply decrypts under nonce 8, but its first plain byte is 3, so it is refused; the
        // next frame is built for nonce 9.
        BaseCommand.DecryptResult refused = keepAlive.decryptResponse(reply((byte) 0, nonce(8), (byte) 3), device, product);
        assertNull(refused.data);
        assertTrue(refused.exception.getMessage().startsWith("Error in response"));

        byte[] forged = reply((byte) 0, nonce(9), (byte) 0);
        forged[1] ^= 1;
        assertFalse(keepAlive.decryptResponse(forged, device, product).exception == null);
        assertArrayEquals(nonce(9), device.nonce.getBytes());
    }
}
