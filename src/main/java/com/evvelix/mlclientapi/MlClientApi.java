/*
 * Declares native encrypt and decrypt operations on byte arrays, taking a key and an
 * initialization vector, plus a last-error query. The static block loads three native libraries
 * when the class is initialized, before any of these methods can be called.
 */
package com.evvelix.mlclientapi;

public class MlClientApi {

    static {
        System.loadLibrary("d56c17");
        System.loadLibrary("ccb44e");
        System.loadLibrary("ed2bcc");

    }

    protected MlClientApi() {
        // default constructor
    }

    public static native int getLastError();

    public static native byte[] decrypt(byte[] key, byte[] ciphertext, byte[] initializationVector);

    public static native byte[] encrypt(byte[] key, byte[] plaintext, byte[] initializationVector);

}
