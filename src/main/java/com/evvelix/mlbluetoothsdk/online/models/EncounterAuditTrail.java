/*
 * Upload body for uploadEncounterEvents. It holds encounter events both as a list and as the array
 * serialized under the name events.
 */
package com.evvelix.mlbluetoothsdk.online.models;


import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EncounterAuditTrail {
    /**
     * Nothing in this class copies this list into events.
     */
    public ArrayList<EncounterEvent> eventsArrayList = new ArrayList<EncounterEvent>();

    @SerializedName("events")
    public EncounterEvent[] events;
}
