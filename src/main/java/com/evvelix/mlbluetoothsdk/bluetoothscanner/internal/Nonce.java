/*
 * Keeps a 48-bit counter seeded from six bytes of advertisement data, advances it by one per use
 * and writes it out as a 13-byte value.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner.internal;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Nonce {
    /**
     * Seven zero bytes, of which only the first two or five are used as padding.
     */
    private static final byte[] zeros = { 0, 0, 0, 0, 0, 0, 0 };

    private long counter = 0;

    /**
     * Uses bytes 7-12 when data has at least 13 bytes, otherwise bytes 0-5. Two leading zeros make
     * eight bytes read big-endian, so 00 00 00 00 01 02 gives 258. Data under six bytes leaves
     * only two bytes, and getLong throws BufferUnderflowException.
     */
    public Nonce(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        ((Buffer) buffer).clear();

        buffer.put(zeros, 0, 2);

        if (data.length >= 13) {
            buffer.put(data, 7, 6);
        } else if (data.length >= 6) {
            buffer.put(data, 0, 6);
        }

        ((Buffer) buffer).flip();
        buffer.order(ByteOrder.BIG_ENDIAN);
        counter = buffer.getLong();
    }

    public void advance() {
        // The counter wraps within 48 bits: 2^48 - 1 advances to 0.
        counter = (counter + 1) % (long) Math.pow(2, 48);
    }


    public byte[] getBytes(){
        // Writes five zero bytes, then the counter as a big-endian long. The counter stays below
        // 2^48, so bytes 5-6 are zero too and the counter fills bytes 7-12.
        ByteBuffer buffer = ByteBuffer.allocate(13);
        buffer.put(zeros, 0, 5);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.putLong(counter);
        ((Buffer) buffer).flip();
        // array() returns the whole 13-byte backing array regardless of the flip.
        byte[] bytes = buffer.array();
        return bytes;
    }

    @Override
    public String toString() {
        return Long.toString(counter);
    }

}
