package com.evvelix.mlbluetoothsdk.enums;

/**
 * Region a lock and a licence's telemetry server belong to. The value is the region string used
 * by products, licences and stored audit entries.
 */
public enum MLRegion {
    NorthAmerica("NA");

    private final String value;

    MLRegion(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the region whose value equals the string (case ignored), or null when none does.
     */
    public static MLRegion fromString(String region) {
        for (MLRegion r : values()) {
            if (r.value.equalsIgnoreCase(region)) {
                return r;
            }
        }
        return null;
    }
}
