package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.security.FrameCipher;

/**
 * Resolves the classes the SDK calls reflectively, by id. Id 66 is the lock frame cipher, whose
 * didDiscoverDevice encrypts and bluetoothDown decrypts.
 */
public final class ClassLookup {
    private static final int FRAME_CIPHER = 66;

    public static Object find(int id, int offset, char key) throws ClassNotFoundException {
        if (id == FRAME_CIPHER) {
            return FrameCipher.class;
        }
        throw new ClassNotFoundException("No class with id " + id);
    }
}
