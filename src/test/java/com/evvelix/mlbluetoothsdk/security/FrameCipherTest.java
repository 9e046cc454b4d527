/*
 * Encrypts a 19-byte frame with FrameCipher.didDiscoverDevice and decrypts it with bluetoothDown.
 * It then expects a GeneralSecurityException for a wrong nonce, a flipped ciphertext bit and a
 * wrong key.
 */
package com.evvelix.mlbluetoothsdk.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;

import org.junit.Test;

/** The lock frame cipher: what one side encrypts only the same key and nonce decrypt. */
public class FrameCipherTest {
    private static final byte[] KEY = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    private static byte[] nonce(int counter) {
        byte[] nonce = new byte[13];
        // Only the last of the 13 bytes carries the counter, so nonce(3) and nonce(4) differ in
        // one byte.
        nonce[12] = (byte) counter;
        return nonce;
    }

    private static void assertRefused(byte[] key, byte[] nonce, byte[] frame) {
        try {
            FrameCipher.bluetoothDown(key, nonce, frame);
            // This line is reached only if decryption returned; any exception other than
            // GeneralSecurityException escapes and fails the test as well.
            fail("frame accepted");
        } catch (GeneralSecurityException expected) {
        }
    }

    @Test
    public void roundTripsAndRefusesAlteredFrames() throws Exception {
        byte[] plain = {0x0C, (byte) 0xF0, 0x01, 5, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        byte[] frame = FrameCipher.didDiscoverDevice(KEY, nonce(3), plain);
        // The ciphertext is 8 bytes longer than its input: 19 bytes in, 27 out.
        assertEquals(plain.length + 8, frame.length);
        assertArrayEquals(plain, FrameCipher.bluetoothDown(KEY, nonce(3), frame));

        assertRefused(KEY, nonce(4), frame);
        byte[] altered = frame.clone();
        altered[0] ^= 1;
        assertRefused(KEY, nonce(3), altered);
        byte[] otherKey = KEY.clone();
        otherKey[0] = 0;
        assertRefused(otherKey, nonce(3), frame);
    }
}
