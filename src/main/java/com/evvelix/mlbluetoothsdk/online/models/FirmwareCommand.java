/*
 * One entry in an update reply, pairing a sequence number with a command string.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import com.google.gson.annotations.SerializedName;

public class FirmwareCommand {

    @SerializedName("commandSequence")
    public int commandSequence;
    @SerializedName("command")
    public String command;
}
