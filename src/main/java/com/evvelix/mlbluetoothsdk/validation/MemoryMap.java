/*
 * Describes which commands and settings a device supports. It answers presence queries by matching
 * the numeric value of a CommandType or SettingType against each entry's ID.
 */
package com.evvelix.mlbluetoothsdk.validation;

import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.ProductType;
import com.evvelix.mlbluetoothsdk.enums.SettingType;

import java.util.ArrayList;

public class MemoryMap {
    public String DeviceId;
    public ProductType productType;
    public int FirmwareVersion;
    public ArrayList<Command> Commands;
    public ArrayList<SettingItem> Settings;

    public boolean hasCommand(CommandType commandType) {
        // Commands must be assigned before calling; an empty list gives false.
        return Commands.stream().anyMatch(c-> matchCommand(commandType,c));
    }
    public boolean hasSetting(SettingType settingType) {
        return Settings.stream().anyMatch(s-> matchSetting(settingType,s));
    }
    private static boolean matchCommand(CommandType commandType, Command c) {
        return c.ID == commandType.getValue();
    }
    private static boolean matchSetting(SettingType settingType, SettingItem s) {
        return s.ID == settingType.getValue();
    }
    public static class Command {
        public int ID;
    }
    /**
     * One setting entry; its Validation string is the kind of rule text MemoryValidation parses.
     */
    public static class SettingItem {
        public int ID;
        public String DataType;
        public int Address;
        public int Size;
        public String Validation;
    }
}
