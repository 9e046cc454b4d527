/*
 * Contract for byte-array encryption and decryption, each taking three byte arrays.
 */
package com.evvelix.mlbluetoothsdk.security;

public interface EncryptionStrategy {
    public byte[] decrypt(byte[] arrby, byte[] arrby2, byte[] arrby3) throws Exception;

    public byte[] encrypt(byte[] arrby, byte[] arrby2, byte[] arrby3) throws Exception;
}
