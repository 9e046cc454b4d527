package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.enums.CommandType;

/**
 * Unlocks the secondary mechanism for the given number of seconds; request and reply are those of
 * UnlockPrimaryLock.
 */
public class UnlockSecondaryLock extends UnlockPrimaryLock {

    public UnlockSecondaryLock(int secondsToUnlock, MLCommandCallback<String> callback) {
        super(secondsToUnlock, callback, CommandType.UnlockSecondaryLock);
    }
}
