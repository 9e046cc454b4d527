package com.evvelix.mlbluetoothsdk.producttools;

import android.util.Base64;

import com.evvelix.mlbluetoothsdk.database.AuditEntryData;
import com.evvelix.mlbluetoothsdk.database.EncounterData;
import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.database.entities.Encounter;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditEvent;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class BuildConfig {
    static void deleteEncounters(List encounters) {
        for (Encounter encounter : (List<Encounter>) encounters) {
            EncounterData.deleteEncounter(encounter);
        }
    }

    // Builds the upload trail for a batch of audit entries; the batch must not be empty.
    static DeviceAuditTrail createDeviceAuditTrail(List entries) {
        DeviceAuditTrail trail = new DeviceAuditTrail();
        trail.deviceIdentifier = ((AuditEntry) entries.get(0)).deviceId;
        trail.firstEventIndex = ((AuditEntry) entries.get(0)).deviceLogCounter;
        Collection events = new ArrayList();
        for (AuditEntry entry : (List<AuditEntry>) entries) {
            DeviceAuditEvent event = new DeviceAuditEvent();
            event.firmwareCounter = entry.firmwareCounter;
            event.deviceLogCounter = entry.deviceLogCounter;
            event.auditEventType = entry.eventId;
            event.auditEventDataLength = entry.eventData.length;
            event.auditEventData = Base64.encodeToString(entry.eventData, 16);
            events.add(event);
        }
        trail.deviceAuditEvents = (DeviceAuditEvent[]) events.toArray(new DeviceAuditEvent[events.size()]);
        return trail;
    }

    static void deleteAuditEntries(List entries) {
        for (AuditEntry entry : (List<AuditEntry>) entries) {
            AuditEntryData.deleteAuditEntry(entry);
        }
    }
}
