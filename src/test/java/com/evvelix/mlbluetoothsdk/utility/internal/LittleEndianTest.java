/*
 * Checks the little-endian readers: the low byte comes first, an offset starts the read mid-array,
 * and short input reads zero-padded, so 01 FF gives 0xff01.
 */
package com.evvelix.mlbluetoothsdk.utility.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LittleEndianTest {

    @Test
    public void readsLowByteFirstAndPadsShortInput() {
        assertEquals(0x1234, LittleEndian.getShort(new byte[] {0x34, 0x12}));
        assertEquals(0x78561234, LittleEndian.getInt(new byte[] {0x34, 0x12, 0x56, 0x78}));
        assertEquals(0x5678, LittleEndian.getInt(new byte[] {0x00, 0x00, 0x78, 0x56}, 2));
        assertEquals(0xff01L, LittleEndian.getLong(new byte[] {0x01, (byte) 0xff}));
    }
}
