/*
 * Holds one parsed advertisement record, with its declared length, type and payload bytes, and
 * formats them as text.
 */
package com.evvelix.mlbluetoothsdk.bluetoothscanner.internal;

public class AdvertisementRecord {

	private final int length;
	private final AdvertisementType type;
	private final byte[] data;

	public AdvertisementRecord(int length, AdvertisementType type, byte[] data) {
		this.length = length;
		this.type = type;
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public int getLength() {
		return length;
	}

	public AdvertisementType getType() {
		return type;
	}

	@Override
	public String toString() {
		// Reads type.getDescription(), so a record built with a null type throws
		// NullPointerException here.
		return "[Record length: " + length + "\n" + " data: " + java.util.Arrays.toString(data) + "\n" + " type: " + type.getDescription();
	}
}
