/*
 * Reads a counter from six bytes of a sync command, advances it with wraparound and emits it as
 * seven zero bytes followed by the six counter bytes.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 48-bit counter read from a sync command and serialized as 13 bytes.
 */
public class Nonce {
    private static final byte[] PADDING = new byte[]{0, 0, 0, 0, 0, 0, 0};
    private long value = 0;

    public Nonce(byte[] syncCommand) {
        ByteBuffer nonce = ByteBuffer.allocate(8);
        ((Buffer) nonce).clear();
        nonce.put(PADDING, 0, 2);
        // Bytes 7 to 12 are taken when the command is 13 bytes or longer, otherwise bytes 0 to 5.
        // With fewer than 6 bytes, only the padding is put, and getLong throws
        // BufferUnderflowException.
        if (syncCommand.length >= 13) {
            nonce.put(syncCommand, 7, 6);
        } else if (syncCommand.length >= 6) {
            nonce.put(syncCommand, 0, 6);
        }
        ((Buffer) nonce).flip();
        nonce.order(ByteOrder.BIG_ENDIAN);
        this.value = nonce.getLong();
    }

    public void advance() {
        // Stays below 2^48: 281474976710655 advances to 0.
        this.value = (this.value + 1) % (long) Math.pow(2,48);
    }

    private byte[] buildBytes() {
        ByteBuffer nonce = ByteBuffer.allocate(13);
        nonce.put(PADDING, 0, 5);
        nonce.order(ByteOrder.BIG_ENDIAN);
        // The value is below 2^48, so its top two bytes are zero; for example, value 1 gives
        // twelve zero bytes followed by 1.
        nonce.putLong(this.value);
        ((Buffer) nonce).flip();
        return nonce.array();
    }

    public byte[] getBytes() {
        return this.buildBytes();
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
