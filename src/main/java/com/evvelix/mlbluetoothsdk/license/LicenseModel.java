package com.evvelix.mlbluetoothsdk.license;

import java.util.Date;
import java.util.List;

/**
 * The licence itself (first part of the licence string): when it expires, and which commands and
 * settings (by their CommandType and SettingType values) it allows.
 */
public class LicenseModel {
    private Date expireDate;
    private List<Integer> commands;
    private List<Integer> settings;

    public Date getExpireDate() {
        return expireDate;
    }

    public List<Integer> getCommands() {
        return commands;
    }

    public List<Integer> getSettings() {
        return settings;
    }
}
