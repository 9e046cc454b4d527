/*
 * Builds a device record from one BLE scan result: the advertisement bytes are split into typed
 * records, the 128-bit service UUID comes from the UUID128 record, and the identity fields come
 * from a 16-byte manufacturer-specific record. Construction stops early when that record is absent
 * or not exactly 16 bytes, leaving the identity fields at their defaults and bluetoothDevice null.
 * getDeviceIdString and isEqualTo then work from the parsed deviceId.
 */
package com.evvelix.mlbluetoothsdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanRecord;

import com.evvelix.mlbluetoothsdk.bluetoothscanner.AdvertisementData;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.AdvertisementRecord;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.AdvertisementType;
import com.evvelix.mlbluetoothsdk.bluetoothscanner.Nonce;
import com.evvelix.mlbluetoothsdk.utility.LittleEndian;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class ClientDevice {

    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic characteristic;

    public boolean hasSession;
    public boolean isFWBootMode = false;
    public boolean isConnecting;
    public boolean isConnected;
    public boolean isUnlocking;
    public long deviceId;
    public int companyId;
    public int sku;
    public int firmwareVersion;
    public BluetoothDevice bluetoothDevice;
    public final UUID serviceUUID;
    public UUID gattServiceUUID;
    public Nonce nonce;

    public ClientDevice(BluetoothDevice bluetoothDevice, ScanRecord scanRecord){
        AdvertisementData advertisementData = new AdvertisementData(scanRecord.getBytes());
        Map<AdvertisementType, AdvertisementRecord> map = advertisementData.getRecords();

        UUID serviceUUID128;
        AdvertisementRecord serviceUUID128Record = map.get(AdvertisementType.UUID128);
        if (serviceUUID128Record != null){
            // The advertised UUID bytes are little-endian, so the first eight bytes read give the
            // low half and the next eight the high half. A record shorter than 16 bytes gets the
            // fixed fallback UUID.
            byte[] serviceUUIDBytes = map.get(AdvertisementType.UUID128).getData();
            if (serviceUUIDBytes.length >= 16) {
                ByteBuffer byteBuffer = ByteBuffer.wrap(serviceUUIDBytes, 0, 16).order(ByteOrder.LITTLE_ENDIAN);
                long low = byteBuffer.getLong();
                long high = byteBuffer.getLong();
                serviceUUID128 = new UUID(high, low);
            }
            else{
                serviceUUID128 = UUID.fromString("00000000-0000-0000-0000-000000000000");
            }
        }
        else{
            serviceUUID128 = UUID.fromString("00000000-0000-0000-0000-000000000000");
        }
        // serviceUUID is final, so it is assigned here, before any of the early returns below.
        this.serviceUUID = serviceUUID128;

        if (map.get(AdvertisementType.MANUFACTURER_SPECIFIC_DATA) == null) return;

        byte[] manufacturerData;
        try{
            manufacturerData = map.get(AdvertisementType.MANUFACTURER_SPECIFIC_DATA).getData();
            // Layout of the 16 bytes, all little-endian: bytes 0–1 company id, 2–5 SKU, 6–11
            // device id (six bytes), 12–15 firmware version.
            if (manufacturerData.length != 16) {
                return;
            }
        }
        catch (Exception e){
            return;
        }

        this.bluetoothDevice = bluetoothDevice;

        try {
            // If a parse throws, construction ends with bluetoothDevice already set, while
            // firmwareVersion and isFWBootMode keep their defaults.
            companyId = LittleEndian.getInt(Arrays.copyOfRange(manufacturerData, 0, 2));
            sku = LittleEndian.getInt(Arrays.copyOfRange(manufacturerData, 2, 6));
            deviceId = LittleEndian.getLong(Arrays.copyOfRange(manufacturerData, 6, 12));
        }
        catch (Exception e){
            return;
        }


        byte[] firmwareVersionBytes = Arrays.copyOfRange(manufacturerData, 12, 16);
        ByteBuffer byteBuffer = ByteBuffer.wrap(firmwareVersionBytes).order(ByteOrder.LITTLE_ENDIAN);
        firmwareVersion = byteBuffer.getInt();

        // Reached only when the manufacturer data parsed. It compares against the lowercase string
        // that UUID.toString produces.
        isFWBootMode = "94e00000-5d5b-11e4-846f-4437e6b36dfb".equals(serviceUUID.toString());
    }

    public String getDeviceIdString(){
        // Base 36, left-padded to six characters: deviceId 35 gives "z", padded to "00000z", and
        // is returned as "00000Z".
        String deviceIdString = Long.toString(deviceId, 36);
        if(deviceIdString.length() < 6) {
            deviceIdString = "000000".substring(deviceIdString.length()) + deviceIdString;
        }

        return deviceIdString.toUpperCase();
    }

    public static boolean isValidProduct(String serviceUuid)
    {
        // Matches only the lowercase form, as UUID.toString produces it, so an uppercase string
        // returns false.
        return "94e00001-5d5b-11e4-846f-4437e6b36dfb".equals(serviceUuid) || "94e00000-5d5b-11e4-846f-4437e6b36dfb".equals(serviceUuid);
    }

    public boolean isEqualTo(ClientDevice device){
        // Identity is the device id alone; the UUID and firmware are not compared.
        return this.deviceId == device.deviceId;
    }

}
