package com.evvelix.mlbluetoothsdk.commands;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.MLState;

/**
 * Reads the state of the secondary mechanism; request and reply are those of ReadPrimaryLockState.
 */
public class ReadSecondaryLockState extends ReadPrimaryLockState {

    public ReadSecondaryLockState(MLCommandCallback<MLState> callback) {
        super(callback, CommandType.ReadSecondaryLockState);
    }
}
