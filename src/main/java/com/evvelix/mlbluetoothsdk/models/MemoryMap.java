package com.evvelix.mlbluetoothsdk.models;

import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.SettingType;

import java.util.ArrayList;

/**
 * Memory Map pulled from firmware defining all the registers of the device and it's memory
 * settings.  Valid commands and SettingsItems are determined from this class.
 */
public class MemoryMap {

  /**
   * Instantiates a new Memory map.
   */
  public MemoryMap() {

  }

  /**
   * The Firmware version
   */
  public int FirmwareVersion;
  /**
   * The Device id
   */
  public String DeviceId;
  /**
   * The Commands
   */
  public ArrayList<Command> Commands;
  /**
   * The Settings
   */
  public ArrayList<SettingItem> Settings;


  /**
   * Has command boolean.
   *
   * @param cmdType the cmd type
   * @return the boolean
   */
  public boolean hasCommand(CommandType cmdType) {
    // Linear match on the numeric ID against cmdType.getValue(). Commands must be non-null, or
    // this throws NullPointerException.
    for (Command cmd : this.Commands) {
      if (cmd.ID == cmdType.getValue()) {
        return true;
      }
    }

    return false;
  }


  /**
   * Has setting boolean.
   *
   * @param settingType the setting type
   * @return the boolean
   */
  public boolean hasSetting(SettingType settingType) {
    // Same match for settings. Settings must be non-null, or this throws NullPointerException.
    for (SettingItem item : this.Settings) {
      if (item.ID == settingType.getValue()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Command
   */
  public class Command {
    /**
     * Command is a non-static inner class, so creating one needs an enclosing MemoryMap instance.
     */
    public Command() { }
    /**
     * ID of the command value
     */
    public int ID;

  }

  /**
   * Setting item
   */
  public class SettingItem {
    /**
     * SettingItem is also non-static and needs an enclosing MemoryMap instance to be created.
     */
    public SettingItem() { }

    /**
     * The Data type Boolean, byte, int16, etc
     */
    public String DataType;
    /**
     * ID of the settings item
     */
    public int ID;
    /**
     * Address on the device of the memory
     */
    public int Address;
    /**
     * Size of the setting in number of bytes
     */
    public int Size;

    /**
     * Validation range if the setting is an integer. i.e. 0-5
     */
    public String Validation;
  }
}
