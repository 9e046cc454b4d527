package com.evvelix.mlbluetoothsdk.enums;

/**
 * Settings held in the lock's memory. The value is the setting's ID in the memory map's Settings
 * list and in the licence's setting list.
 */
public enum SettingType {
    FirmwareCounter(0),
    PrimaryPasscode(1),
    PrimaryPasscodeCounter(2),
    SecondaryPasscode1(3),
    SecondaryPasscode2(4),
    SecondaryPasscode3(5),
    SecondaryPasscode4(6),
    SecondaryPasscode5(7),
    SecondaryPasscodeCounter(8),
    PublicConfigurationCounter(9),
    UnlockTimeout(10),
    IsDoorLeftHanded(11),
    IsDoorPositionSensorEnabled(12);

    private final int value;

    SettingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
