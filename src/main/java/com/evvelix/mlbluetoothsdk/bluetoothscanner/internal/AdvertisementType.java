package com.evvelix.mlbluetoothsdk.bluetoothscanner.internal;

/**
 * The advertising data types (Bluetooth assigned numbers) the scanner reads from a product's
 * advertisement.
 */
public enum AdvertisementType {
	UUID128(0x07, "Complete List of 128-bit Service Class UUIDs"),
	MANUFACTURER_SPECIFIC_DATA(0xFF, "Manufacturer Specific Data");

	private final int value;
	private final String description;

	AdvertisementType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The type with this assigned number, or null for a type the scanner does not read.
	 */
	public static AdvertisementType fromValue(int value) {
		for (AdvertisementType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
