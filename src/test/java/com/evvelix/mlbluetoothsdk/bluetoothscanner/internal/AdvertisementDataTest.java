package com.evvelix.mlbluetoothsdk.bluetoothscanner.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

/** Reading a product's advertisement into its records, as the scanner does for every scan result. */
public class AdvertisementDataTest {

    @Test
    public void readsKnownRecordsSkipsOthersAndStopsAtTruncation() {
        byte[] uuid = new byte[16];
        for (int i = 0; i < 16; i++) {
            uuid[i] = (byte) (i + 1);
        }
        byte[] scan = new byte[3 + 18 + 5 + 4];
        int at = 0;
        // Flags (type 0x01): not read by the scanner.
        scan[at++] = 2; scan[at++] = 0x01; scan[at++] = 0x06;
        // Complete list of 128-bit UUIDs.
        scan[at++] = 17; scan[at++] = 0x07;
        System.arraycopy(uuid, 0, scan, at, 16); at += 16;
        // Manufacturer data.
        scan[at++] = 4; scan[at++] = (byte) 0xFF; scan[at++] = 0x11; scan[at++] = 0x22; scan[at++] = 0x33;
        // A record whose length runs past the end is dropped.
        scan[at++] = 9; scan[at++] = (byte) 0xFF; scan[at++] = 0x44; scan[at] = 0x55;

        Map<AdvertisementType, AdvertisementRecord> records = new AdvertisementData(scan).getRecords();

        assertEquals(2, records.size());
        assertArrayEquals(uuid, records.get(AdvertisementType.UUID128).getData());
        assertArrayEquals(new byte[] {0x11, 0x22, 0x33}, records.get(AdvertisementType.MANUFACTURER_SPECIFIC_DATA).getData());
    }
}
