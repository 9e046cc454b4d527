package com.evvelix.mlbluetoothsdk.security;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The lock frame cipher: AES-CCM (RFC 3610) with the product key, the 13-byte session nonce and
 * an 8-byte tag, so a frame that was altered or sent under another nonce does not decrypt.
 * BaseCommand reaches it through ClassLookup and calls it by these method names.
 */
public final class FrameCipher {
    private static final int TAG_LENGTH = 8;
    private static final int BLOCK = 16;

    /**
     * Encrypts plain and appends the tag.
     */
    public static byte[] didDiscoverDevice(byte[] key, byte[] nonce, byte[] plain) throws GeneralSecurityException {
        Cipher aes = aes(key);
        byte[] tag = tag(aes, nonce, plain);
        byte[] out = new byte[plain.length + TAG_LENGTH];
        ctr(aes, nonce, plain, out, plain.length);
        byte[] s0 = aes.doFinal(counterBlock(nonce, 0));
        for (int i = 0; i < TAG_LENGTH; i++) {
            out[plain.length + i] = (byte) (tag[i] ^ s0[i]);
        }
        return out;
    }

    /**
     * Decrypts cipherText (ciphertext followed by the tag); throws when the tag does not match.
     */
    public static byte[] bluetoothDown(byte[] key, byte[] nonce, byte[] cipherText) throws GeneralSecurityException {
        if (cipherText.length < TAG_LENGTH) {
            throw new AEADBadTagException("Frame shorter than its tag");
        }
        Cipher aes = aes(key);
        int length = cipherText.length - TAG_LENGTH;
        byte[] plain = new byte[length];
        ctr(aes, nonce, cipherText, plain, length);
        byte[] s0 = aes.doFinal(counterBlock(nonce, 0));
        byte[] expected = tag(aes, nonce, plain);
        byte[] received = new byte[TAG_LENGTH];
        for (int i = 0; i < TAG_LENGTH; i++) {
            received[i] = (byte) (cipherText[length + i] ^ s0[i]);
        }
        if (!MessageDigest.isEqual(Arrays.copyOf(expected, TAG_LENGTH), received)) {
            throw new AEADBadTagException("Frame tag mismatch");
        }
        return plain;
    }

    private static Cipher aes(byte[] key) throws GeneralSecurityException {
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return aes;
    }

    // CBC-MAC over B0 (flags, nonce, 2-byte length) and the zero-padded message.
    private static byte[] tag(Cipher aes, byte[] nonce, byte[] message) throws GeneralSecurityException {
        byte[] x = new byte[BLOCK];
        x[0] = (byte) (((TAG_LENGTH - 2) / 2) << 3 | 1);
        System.arraycopy(nonce, 0, x, 1, 13);
        x[14] = (byte) (message.length >> 8);
        x[15] = (byte) message.length;
        x = aes.doFinal(x);
        for (int offset = 0; offset < message.length; offset += BLOCK) {
            for (int i = 0; i < BLOCK && offset + i < message.length; i++) {
                x[i] ^= message[offset + i];
            }
            x = aes.doFinal(x);
        }
        return x;
    }

    // Counter mode from counter 1; counter 0 masks the tag.
    private static void ctr(Cipher aes, byte[] nonce, byte[] in, byte[] out, int length) throws GeneralSecurityException {
        for (int offset = 0, counter = 1; offset < length; offset += BLOCK, counter++) {
            byte[] s = aes.doFinal(counterBlock(nonce, counter));
            for (int i = 0; i < BLOCK && offset + i < length; i++) {
                out[offset + i] = (byte) (in[offset + i] ^ s[i]);
            }
        }
    }

    private static byte[] counterBlock(byte[] nonce, int counter) {
        byte[] a = new byte[BLOCK];
        a[0] = 1;
        System.arraycopy(nonce, 0, a, 1, 13);
        a[14] = (byte) (counter >> 8);
        a[15] = (byte) counter;
        return a;
    }
}
