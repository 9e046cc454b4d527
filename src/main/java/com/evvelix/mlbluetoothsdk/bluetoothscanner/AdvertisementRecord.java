package com.evvelix.mlbluetoothsdk.bluetoothscanner;

/**
 * Class that represents advertisement data record. Advertisement data record is comprised of 3 blocks
 * one length byte, one type byte and data block.
 */
public class AdvertisementRecord {

    /**
     * Record length field
     */
    private final int length;

    /**
     * Data block field
     */
    private final byte[] data;

    /**
     * represents ENUM from AdvertisementType class
     */
    private final AdvertisementType type;

    /**
     * Constructor used for the class (package access level)
     *
     * @param length
     * @param type
     * @param data
     */
    AdvertisementRecord(int length, final AdvertisementType type, final byte[] data) {
        // The array is kept as passed, not copied, so later changes by the caller show through
        // getData.
        this.length = length;
        this.type = type;
        this.data = data;
    }

    /**
     * Returns the length of the record
     *
     * @return
     */
    public int getLength() {
        return length;
    }

    /**
     * Returns the data block of the record
     *
     * @return
     */
    public byte[] getData() {
        // Returns the stored array itself; writing into it changes this record's data.
        return data;
    }

    /**
     * Returns the type of the record
     *
     * @return
     * @see com.evvelix.mlbluetoothsdk.bluetoothscanner.AdvertisementType
     */
    public AdvertisementType getType() {
        return type;
    }

    /**
     * Builds a readable description of the record
     *
     * @return
     */
    @Override
    public String toString() {
        // The byte array is appended as its list of byte values.
        // type must be non-null or this throws NullPointerException.
        return new StringBuilder().append("[Record length: ").append(length)
                .append("\n data: ").append(java.util.Arrays.toString(data))
                .append("\n type: ").append(type.getDescription())
                .toString();
    }
}
