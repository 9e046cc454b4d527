/*
 * Uploads the audit entries stored on the phone for a list of device ids, then removes the
 * uploaded ones from storage. For each id, result loads the stored entries and looks up the
 * product through the delegate. It splits the entries into batches, turns each batch into a
 * DeviceAuditTrail and sends it to the telemetry client for the lock's region. When an upload
 * succeeds, the batch is converted and reported to the lock's delegate if the licence allows
 * ReceiveAuditEvents, and then its entries are deleted one by one. Batches whose upload reports an
 * exception stay in storage.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.util.Base64;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrail;
import com.evvelix.mlbluetoothsdk.database.AuditEntryData;
import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.models.audittrail.BasicEntry;
import com.evvelix.mlbluetoothsdk.models.audittrail.IAuditTrailEntry;
import com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry;
import com.evvelix.mlbluetoothsdk.online.VETelemetryClient;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditEvent;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class BuildConfig$1 implements MLCommandCallback {
    /**
     * Delegate used to find the product for each device id; when it is null, no device is
     * processed.
     */
    private IMLLockScannerDelegate delegate;

    BuildConfig$1(IMLLockScannerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(Object result, Exception exception) {
        // result is expected to be a list of device id strings; each id gets its own load from
        // storage.
        for (final String deviceId : (List<String>) result) {
            if (this.delegate == null) {
                continue;
            }
            AuditEntryData.getEntriesForDevice(deviceId, new MLCommandCallback() {
                @Override
                public final void result(Object result, Exception exception) {
                    List entries = (List) result;
                    // Nothing happens for an id whose load failed or returned no entries.
                    if (exception == null && entries.size() != 0) {
                        MLProduct lock = delegate.productForDevice(deviceId);
                        // With no product for the id there is no region to upload to, so its
                        // entries remain stored.
                        if (lock != null) {
                            // Split into batches of at most 250 entries sharing one firmware counter
                            ArrayList batchedEntries = new ArrayList();
                            ArrayList currentBatch = new ArrayList();
                            // A new batch starts when the current one already holds 250 entries,
                            // or when the entry's firmwareCounter differs from that of the batch's
                            // first entry. For example, counters 3, 3, 4, 4 give batches [3, 3]
                            // and [4, 4], and 251 entries all with counter 3 give batches of 250
                            // and 1.
                            for (int i = 0; i < entries.size(); i++) {
                                if (currentBatch.isEmpty()) {
                                    currentBatch.add((AuditEntry) entries.get(i));
                                } else if (currentBatch.size() > 249) {
                                    // A copy is stored because currentBatch is cleared and reused
                                    // for the next batch.
                                    batchedEntries.add(new ArrayList(currentBatch));
                                    currentBatch.clear();
                                    currentBatch.add((AuditEntry) entries.get(i));
                                } else if (((AuditEntry) entries.get(i)).firmwareCounter == ((AuditEntry) currentBatch.get(0)).firmwareCounter) {
                                    currentBatch.add((AuditEntry) entries.get(i));
                                } else {
                                    batchedEntries.add(new ArrayList(currentBatch));
                                    currentBatch.clear();
                                    currentBatch.add((AuditEntry) entries.get(i));
                                }
                            }
                            // The last open batch is flushed after the loop, since the loop only
                            // closes a batch when a following entry arrives.
                            if (currentBatch.size() > 0) {
                                batchedEntries.add(new ArrayList(currentBatch));
                            }
                            Iterator it = batchedEntries.iterator();
                            while (it.hasNext()) {
                                List batch = (List) it.next();
                                DeviceAuditTrail trail = new DeviceAuditTrail();
                                trail.deviceIdentifier = ((AuditEntry) batch.get(0)).deviceId;
                                // firstEventIndex comes from the first entry of the batch, so the
                                // order returned by storage decides the starting index.
                                trail.firstEventIndex = ((AuditEntry) batch.get(0)).deviceLogCounter;
                                Collection events = new ArrayList();
                                Iterator it2 = batch.iterator();
                                while (it2.hasNext()) {
                                    AuditEntry entry = (AuditEntry) it2.next();
                                    DeviceAuditEvent event = new DeviceAuditEvent();
                                    event.firmwareCounter = entry.firmwareCounter;
                                    event.deviceLogCounter = entry.deviceLogCounter;
                                    event.auditEventType = entry.eventId;
                                    event.auditEventDataLength = entry.eventData.length;
                                    // Event data is sent as a Base64 string together with its raw
                                    // byte length.
                                    event.auditEventData = Base64.encodeToString(entry.eventData, 16);
                                    events.add(event);
                                }

                                trail.deviceAuditEvents = (DeviceAuditEvent[]) events.
                                        toArray(new DeviceAuditEvent[events.size()]);
                                if (batch.size() > 0) {
                                    // Each batch is a separate upload to the lock's region, with
                                    // its own callback holding that batch.
                                    VETelemetryClient.getClient().sendAuditTrail(lock.region, trail, new MLCommandCallback() {
                                        @Override
                                        public final void result(Object result, Exception exception) {
                                            // Only a successful upload leads to notification and
                                            // deletion.
                                            if (exception == null) {
                                                // The delegate notification depends on the licence,
                                                // but the deletion below runs either way.
                                                if (LicenseManager.isCommandAllowed(CommandType.ReceiveAuditEvents)) {
                                                    List entries = batch;
                                                    List converted = new ArrayList();
                                                    Iterator it = entries.iterator();
                                                    while (it.hasNext()) {
                                                        AuditEntry entry = (AuditEntry) it.next();
                                                        BasicEntry basicEntry = new BasicEntry();
                                                        basicEntry.auditIndex = entry.deviceLogCounter;
                                                        basicEntry.data = entry.eventData;
                                                        // eventId is mapped to the audit event type by
                                                        // ReadAuditTrail.convert, and the firmware counter
                                                        // is set on the converted entry afterward.
                                                        basicEntry.eventType = ReadAuditTrail.convert(entry.eventId);
                                                        IAuditTrailEntry auditEntry = MLAuditTrailEntry.of(basicEntry);
                                                        auditEntry.setFirmwareCounter(entry.firmwareCounter);
                                                        converted.add(auditEntry);
                                                    }
                                                    MLAuditTrailEntry[] convertedEntries = new MLAuditTrailEntry[converted.size()];
                                                    converted.toArray(convertedEntries);
                                                    // The lock's delegate receives the whole batch in
                                                    // one call.
                                                    lock.delegate.didUploadAuditEntries(lock, convertedEntries);
                                                }

                                                // Deletion runs after the delegate has been notified
                                                // and covers only this batch's entries.
                                                Iterator it2 = batch.iterator();
                                                while (it2.hasNext()) {
                                                    AuditEntry entry = (AuditEntry) it2.next();
                                                    AuditEntryData.deleteAuditEntry(entry);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
