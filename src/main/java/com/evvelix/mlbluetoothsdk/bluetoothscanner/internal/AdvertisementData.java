package com.evvelix.mlbluetoothsdk.bluetoothscanner.internal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The records of a raw advertisement: a run of [length][type][data] structures, where length
 * counts the type byte and the data, ending at a zero length or the end of the bytes.
 */
public class AdvertisementData {

	private final Map<AdvertisementType, AdvertisementRecord> records = new HashMap<>();

	public AdvertisementData(byte[] scanRecord) {
		int index = 0;
		while (scanRecord != null && index < scanRecord.length) {
			int length = scanRecord[index] & 0xFF;
			if (length == 0 || index + length >= scanRecord.length) {
				break;
			}
			AdvertisementType type = AdvertisementType.fromValue(scanRecord[index + 1] & 0xFF);
			if (type != null) {
				byte[] data = Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length);
				records.put(type, new AdvertisementRecord(length, type, data));
			}
			index += length + 1;
		}
	}

	public Map<AdvertisementType, AdvertisementRecord> getRecords() {
		return records;
	}
}
