/*
 * Consumer that casts each received object to BaseCommand and calls its onDisconnect.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.commands.BaseCommand;

import java.util.function.Consumer;

public final class DisconnectConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((BaseCommand) obj).onDisconnect();
    }
}
