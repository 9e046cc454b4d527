/*
 * Reads integers from byte arrays in little-endian order by copying a fixed-width slice into a
 * ByteBuffer set to LITTLE_ENDIAN.
 */
package com.evvelix.mlbluetoothsdk.utility.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class LittleEndian {
    private LittleEndian() {}

    public static short getShort(byte buff[]) {
        // copyOf pads short arrays with zero bytes and drops extra ones, so {0x34, 0x12} gives
        // 0x1234 and {0x34} gives 0x0034.
        ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOf(buff,2));
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getShort();
    }
    public static int getInt(byte buff[], int offset) {
        // Reads bytes offset to offset+3, zero-padding past the array's end; an offset beyond the
        // length throws.
        ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(buff, offset, offset + 4));
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getInt();
    }
    public static int getInt(byte buff[]) {
        ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOf(buff, 4));
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getInt();

    }

    public static long getLong(byte buff[]) {
        ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOf(buff, 8));
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return bb.getLong();
    }
}
