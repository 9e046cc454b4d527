/*
 * Checked exception carrying a CryptoError; its message is the error's name, optionally followed
 * by a colon and a detail string.
 */
package com.evvelix.mlbluetoothsdk.security;

import com.evvelix.mlbluetoothsdk.security.enums.CryptoError;

public class CryptoException
        extends Exception {
    private static int sequence = 1;
    private static int sequenceIndex;
    private CryptoError cryptoError;

    public CryptoException(CryptoError cryptoError) {
        super(cryptoError.name());
        this.cryptoError = cryptoError;
    }

    public CryptoException(CryptoError cryptoError, String string) {
        // For example, a detail of "bad key" gives the message "NAME: bad key", where NAME is the
        // constant's name.
        super(String.valueOf(cryptoError.name()) + ": " + string);
        this.cryptoError = cryptoError;
    }

    public CryptoError getCryptoError() {
        int n = sequence + 67;
        sequenceIndex = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        return this.cryptoError;
    }
}
