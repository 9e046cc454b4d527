/*
 * Builds one scanned lock record from an Android BLE scan result. The constructor splits the raw
 * advertisement into typed records, takes the service UUID from the 128-bit UUID record, and
 * unpacks the manufacturer-specific bytes into company, SKU, device id, firmware version and an
 * optional key index. Fixed comparison strings are produced at run time by decryptString from the
 * four static keys that the static initializer sets. Several methods update the shared static step
 * counters, so the branch a call takes depends on the calls made before it.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner.internal;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanRecord;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import com.evvelix.mlbluetoothsdk.commands.Protocol.CipherState;
import com.evvelix.mlbluetoothsdk.utility.internal.LittleEndian;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class ClientDevice {
    public Nonce nonce;
    public int sku;
    public long deviceId;
    public int companyId;
    public int firmwareVersion;
    /**
     * Holds the signed value of manufacturer byte 16, so 0xFF reads as -1; it stays null when the
     * data has exactly 16 bytes or parsing returned early.
     */
    public Integer keyIndex;
    public final UUID serviceUUID;
    public BluetoothDevice bluetoothDevice;
    public boolean isConnected;
    public boolean isUnlocking;
    public boolean isConnecting;
    public UUID gattServiceUUID;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic characteristic;
    public boolean hasSession;
    /**
     * Set only at the end of the constructor: true when the service UUID's string form equals the
     * decrypted comparison string.
     */
    public boolean isFWBootMode = false;

    // step counters that pick the taken branches
    private static int stepB = 1;
    private static int stepA = 0;
    // keys of the string cipher
    private static char alphaC;
    private static char betaB;
    private static char alphaB;
    private static char betaC;

    /**
     * Manufacturer data under 16 bytes, or any exception while reading it, returns early and
     * leaves firmwareVersion, keyIndex and isFWBootMode at their defaults; serviceUUID is already
     * assigned by then.
     */
    public ClientDevice(BluetoothDevice device, ScanRecord scanRecord) {
        Map<AdvertisementType, AdvertisementRecord> advertisementData = new AdvertisementData(scanRecord.getBytes()).getRecords();
        serviceUUID = uuidFromRecord(advertisementData.get(AdvertisementType.UUID128));

        if (advertisementData.get(AdvertisementType.MANUFACTURER_SPECIFIC_DATA) != null) {
            byte[] data;
            try {
                data = advertisementData.get(AdvertisementType.MANUFACTURER_SPECIFIC_DATA).getData();
                if (data.length < 16) return;
                bluetoothDevice = device;
                // Byte layout: 0-1 company id, 2-5 SKU, 6-11 device id, each decoded by
                // LittleEndian.
                companyId = LittleEndian.getInt(Arrays.copyOfRange(data, 0, 2));
                sku = LittleEndian.getInt(Arrays.copyOfRange(data, 2, 6));
                deviceId = LittleEndian.getLong(Arrays.copyOfRange(data, 6, 12));
            } catch (Exception ex) {
                return;
            }
            // Bytes 12-15 are read little-endian, so 01 00 00 00 gives firmware version 1.
            firmwareVersion = ByteBuffer.wrap(Arrays.copyOfRange(data, 12, 16)).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (data.length >= 17) {
                keyIndex = (int) data[16];
            } else {
                keyIndex = null;
            }
            String uuid = serviceUUID.toString();
            Object[] result = new Object[1];
            // The length argument is 36 minus the jump-tap timeout shifted right by 16 bits.
            decryptString("", 36 - (ViewConfiguration.getJumpTapTimeout() >> 16), result);
            this.isFWBootMode = (((String) result[0]).intern().equals(uuid));
        }
    }

    static {
        // The keys must be set before any decryptString call. With stepA still 0, the last line
        // leaves stepB at 55.
        initKeys();
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getMaximumFlingVelocity();
        ClientDevice.stepB = (ClientDevice.stepA + 55) % 128;
    }

    /**
     * The method is public, and calling it again only reassigns the same four constants.
     */
    public static void initKeys(){
        alphaC = '\u30b7';
        alphaB = '\u551b';
        betaB = '\ue285';
        betaC = '\ua2b0';
    }

    // Decrypts an encoded string; the result is stored in array[0]
    private static void decryptString(final String s, final int n, final Object[] array) {
            char[] charArray;
            if (s != null) {
                charArray = s.toCharArray();
            } else {
                charArray = (char[]) (Object) s;
            }
            // CipherState.index is shared static state, so every decryption that uses it runs
            // under CipherState.lock.
            synchronized (CipherState.lock) {
                char[] a = new char[charArray.length];
                CipherState.index = 0;
                char[] a2 = new char[2];
                // Characters are taken in pairs, so the input length must be even. Each pair goes
                // through 16 rounds in which each half is reduced by a mix of shifts of the other
                // half, the round value n2 and two keys. n2 drops by 40503 each round.
                while (CipherState.index < charArray.length) {
                    a2[0] = charArray[CipherState.index];
                    a2[1] = charArray[(CipherState.index + 1)];
                    int n2 = 58224;
                    for (int i = 0; i < 16; ++i) {
                        final char c = a2[1];
                        final char c2 = a2[0];
                        a2[1] = (char) (c - ((c2 << 4) + ClientDevice.alphaC ^ c2 + n2 ^ (c2 >>> 5) + ClientDevice.betaB));
                        final char c3 = a2[1];
                        a2[0] = (char) (c2 - (((c3 << 4) + ClientDevice.alphaB ^ c3 + n2) ^ (c3 >>> 5) + ClientDevice.betaC));
                        n2 -= 40503;
                    }
                    a[CipherState.index] = a2[0];
                    a[CipherState.index + 1] = a2[1];
                    CipherState.index += 2;
                }
                // The result is only the first n decoded characters, so n must not exceed the
                // input length.
                array[0] = new String(a, 0, n);
            }

    }

    /**
     * Returns the UUID in the first 16 bytes of the record; a missing record, or one under 16
     * bytes, keeps the default value.
     */
    private static UUID uuidFromRecord(AdvertisementRecord record) {
        // On the first call after class loading, stepB is 55, so step is 102 and the even path
        // runs.
        int step = ClientDevice.stepB + 47;
        ClientDevice.stepA = step % 128;
        if (step % 2 != 0) {
            UUID.fromString("");
            throw null;
        }
        UUID serviceId = UUID.fromString("");
        if (record != null) {
            byte[] bytes  = record.getData();
            if (bytes.length >= 16) {
                // Both halves are read little-endian, and the first eight bytes become the least
                // significant half, so the UUID's text starts with byte 15 and ends with byte 0.
                ByteBuffer bb = ByteBuffer.wrap(bytes, 0, 16).order(ByteOrder.LITTLE_ENDIAN);
                long low = bb.getLong();
                long high = bb.getLong();
                serviceId = new UUID(high, low);
            }
        }
        int exitStep = ClientDevice.stepA + 113;
        ClientDevice.stepB = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return serviceId;
    }

    /**
     * Input of six or more characters is returned unchanged.
     */
    private static String padToSix(final String s) {
        ClientDevice.stepB = (ClientDevice.stepA + 95) % 128;
        if (s.length() > 5) {
            ClientDevice.stepB = (ClientDevice.stepA + 83) % 128;
            return s;
        }
        final StringBuilder sb = new StringBuilder(s);
        while (sb.length() < 6) {
            sb.insert(0, "");
            ClientDevice.stepB = (ClientDevice.stepA + 117) % 128;
        }
        return sb.toString();
    }

    /**
     * In the even-step branch the id is written in base 36 and upper-cased, so 2176782335 (36^6 -
     * 1) gives ZZZZZZ.
     */
    public String getDeviceIdString() {
        int step = ClientDevice.stepB + 91;
        ClientDevice.stepA = step % 128;
        String s;
        if (step % 2 != 0) {
            s = padToSix(Long.toString(this.deviceId, 108));
        } else {
            s = padToSix(Long.toString(this.deviceId, 36));
        }
        final String upperCase = s.toUpperCase();
        ClientDevice.stepA = (ClientDevice.stepB + 125) % 128;
        return upperCase;
    }

    /**
     * Only deviceId is compared, and a null argument throws NullPointerException when its field is
     * read.
     */
    public boolean isEqualTo(final ClientDevice clientDevice) {
        ClientDevice.stepB = (ClientDevice.stepA + 115) % 128;
        if (this.deviceId == clientDevice.deviceId) {
            int step = ClientDevice.stepB + 77;
            ClientDevice.stepA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks s against up to two decrypted strings: first one whose length argument depends on the
     * step parity, then a fallback whose length depends on the thread clock. Any match returns
     * true.
     */
    public static boolean isValidProduct(final String s) {
        int step = ClientDevice.stepA + 51;
        ClientDevice.stepB = step % 128;
        if (step % 2 == 0) {
            Object[] result = new Object[1];
            decryptString("", 82 % View.resolveSize(0, 0), result);
            if (((String) result[0]).intern().equals(s)) {
                return true;
            }
        } else {
            Object[] result = new Object[1];
            decryptString("", 36 - View.resolveSize(0, 0), result);
            if (((String) result[0]).intern().equals(s)) {
                return true;
            }
        }
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The sign term is 1 for a non-negative thread time, so a reading of 0 gives length 36; a
        // reading of -1 gives 35.
        int length = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 35;
        Object[] fallback = new Object[1];
        decryptString("", length, fallback);
        if (!((String) fallback[0]).intern().equals(s)) {
            int exitStep = ClientDevice.stepA + 31;
            ClientDevice.stepB = exitStep % 128;
            if (exitStep % 2 == 0) {
                throw null;
            }
            return false;
        }
        return true;
    }


}
