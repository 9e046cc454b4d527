package com.evvelix.mlbluetoothsdk.producttools;

import android.util.Base64;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrail;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrailEventIndex;
import com.evvelix.mlbluetoothsdk.database.AuditEntryData;
import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.errors.MLCommandNotAvailableError;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.models.audittrail.AuditTrail;
import com.evvelix.mlbluetoothsdk.models.audittrail.IAuditTrailEntry;
import com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry;
import com.evvelix.mlbluetoothsdk.online.VETelemetryClient;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditEvent;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager class that reads and uploads audit trails from a product
 */
public class ProductAuditTrailManager {
    /**
     * Interface used to return audit trail entries
     */
    public interface EntriesCallback {
        void result(MLAuditTrailEntry[] entries);
    }

    private ProductManager productManager;
    /**
     * Index of the next audit event to read from the device
     */
    private int totalEvents;
    /**
     * Index of the last audit event stored on the device
     */
    private int currentIndex;
    private AuditTrail auditTrail = new AuditTrail();

    /**
     * Class constructor that sets the the ProductManager object
     *
     * @param productManager ProductManager object
     */
    public ProductAuditTrailManager(ProductManager productManager) {
        this.productManager = productManager;
    }

    /**
     * Reads the audit trail from the device and uploads it
     *
     * @param firmwareCount firmware counter of the device
     * @param currentIndex  index of the last audit event already read, or 0 if none was read
     * @param callback      callback receiving the index of the last event on the device once the audit trail is read
     */
    public void readAndSendTrail(int firmwareCount, int currentIndex, MLCommandCallback<Integer> callback) {
        this.totalEvents = currentIndex;

        requestEventIndex(new MLCommandCallback<Integer>() {
            @Override
            public void result(Integer value, Exception error) {
                // no event index was received
                if (value == null) {
                    // Without an index the read ends here. counterFetchPending is cleared and the
                    // error is passed to the caller's callback.
                    productManager.counterFetchPending = false;
                    callback.result(null, error);
                    return;
                }
                // index of the last audit event stored on the device
                ProductAuditTrailManager.this.currentIndex = value - 1;
                int lastIndex = ProductAuditTrailManager.this.currentIndex;
                int totalEvents = 0;

                // every event up to the last index has already been read
                if (lastIndex == currentIndex) {
                    // nothing more to do
                    productManager.counterFetchPending = false;
                    return;
                }
                // continue after the last event already read, otherwise start from the beginning
                if (currentIndex != 0) {
                    // Resume one past the last event read, so 4 gives 5. A parameter of 0 leaves
                    // the start at index 0.
                    totalEvents = currentIndex + 1;
                }

                ProductAuditTrailManager.this.totalEvents = totalEvents;

                readTrail(firmwareCount, totalEvents, new MLCommandCallback<AuditTrail>() {
                    @Override
                    public void result(final AuditTrail trail, Exception error) {
                        if (error == null) {
                            // The caller receives the last index on the device, not
                            // lastAuditIndex.
                            callback.result(ProductAuditTrailManager.this.currentIndex, null);
                            return;
                        }

                        callback.result(null, error);
                    }
                });
            }
        });
    }

    /**
     * Reads audit trail from the device
     *
     * @param firmwareCount firmware counter of the device
     * @param totalEvents   index of the first event to read
     * @param callback      callback to be executed once the audit trail is read
     */
    private void readTrail(final int firmwareCount, final int totalEvents, final MLCommandCallback<AuditTrail> callback) {

        // Read the audit trail from the device, starting at the given event index
        this.queueReadTrail(totalEvents, new MLCommandCallback<AuditTrail>() {
            @Override
            public void result(AuditTrail trail, Exception error) {
                if (trail == null || trail.entries == null) {
                    // A missing trail or entry list ends the read the same way, passing the error
                    // to the callback.
                    productManager.counterFetchPending = false;
                    callback.result(null, error);
                    return;
                }

                // continue from the index the device returned
                if (trail.firstIndex != ProductAuditTrailManager.this.totalEvents) {
                    ProductAuditTrailManager.this.totalEvents = trail.firstIndex;
                }

                // totalEvents becomes the next index to read. For example, firstIndex 5 with 3
                // entries gives 8, so lastAuditIndex is 7.
                ProductAuditTrailManager.this.totalEvents += trail.entries.size();

                productManager.cachedAuditCounter = ProductAuditTrailManager.this.totalEvents - 1;
                // This is cleared after every chunk, even when another read is queued below.
                productManager.counterFetchPending = false;

                // The shared auditTrail is emptied in each upload callback, so it holds only this
                // chunk, and trail.firstIndex is its first index.
                auditTrail.entries.addAll(trail.entries);

                // Inside readTrail, currentIndex is the field holding the last index on the
                // device. Reading stops once the next index to read passes it. For example, if
                // the device reports 10, the last index is 9, and a chunk that brings totalEvents
                // to 10 or more is uploaded as the final one.
                if (ProductAuditTrailManager.this.totalEvents > currentIndex) {
                    uploadTrail(productManager.product.deviceId, firmwareCount, trail.firstIndex, auditTrail, new MLCommandCallback<String>() {
                        @Override
                        public void result(String s, Exception error) {
                            // The entries are cleared before the callback, so the trail handed on
                            // is empty.
                            auditTrail.entries.clear();

                            callback.result(auditTrail, null);
                        }
                    });
                } else {
                    uploadTrail(productManager.product.deviceId, firmwareCount, trail.firstIndex, auditTrail, new MLCommandCallback() {
                        @Override
                        public void result(Object o, Exception error) {
                            // The next read starts at the updated totalEvents, right after this
                            // chunk.
                            readTrail(firmwareCount, ProductAuditTrailManager.this.totalEvents, callback);
                            auditTrail.entries.clear();
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads an audit trail to the telemetry service
     *
     * @param deviceId      identifier of the device
     * @param firmwareCount firmware counter
     * @param totalEvents   index of the first event of the trail
     * @param trail         AuditTrail object
     * @param callback      command completion callback
     */
    private void uploadTrail(String deviceId, int firmwareCount, int totalEvents, final AuditTrail trail, final MLCommandCallback<String> callback) {
        // create a new DeviceAuditTrail
        // populated with the audit trail entries
        final DeviceAuditTrail deviceAuditTrail = toDeviceAuditTrail(deviceId, firmwareCount, totalEvents, trail);
        // make a copy of the trail
        final AuditTrail trailCopy = trail.copy();
        // if the trail has no entries, there is nothing to upload
        if (deviceAuditTrail == null) {
            // With no entries nothing is reported or uploaded and the callback is not called,
            // which ends the read loop.
            return;
        }

        // Entries are reported as read before the upload result is known. trailCopy is used here
        // and in the telemetry callback because the caller clears the trail's entries as soon as
        // the completion callback returns.
        dispatchEntries(trailCopy, firmwareCount, new EntriesCallback() {
            @Override
            public void result(MLAuditTrailEntry[] entries) {
                reportEntries(entries);
            }
        });

        // send the audit trail to the telemetry service
        VETelemetryClient.getClient().sendAuditTrail(
                productManager.product.region,
                deviceAuditTrail,
                new MLCommandCallback<String>() {
                    @Override
                    public void result(String response, Exception error) {
                        if (error == null && response != null) {
                            dispatchEntries(trailCopy, firmwareCount, new EntriesCallback() {
                                @Override
                                public void result(MLAuditTrailEntry[] entries) {
                                    productManager.product.delegate.didUploadAuditEntries(productManager.product, entries);
                                }
                            });
                        } else {
                            // the upload failed, store the entries locally
                            List<AuditEntry> auditEntryList = buildAuditEntries(trailCopy, firmwareCount, totalEvents);
                            // Entries are stored with log counters starting at the trail's first
                            // index.
                            AuditEntryData.insertEntries(auditEntryList);
                        }
                    }
                });

        // Completion is reported as soon as the upload is started, without waiting for the
        // telemetry response. Success and local storage are handled in the callback above.
        callback.result("Complete", null);
    }

    /**
     * Reports the entries read from the device to the product delegate
     *
     * @param entries list of audit entries
     */
    private void reportEntries(MLAuditTrailEntry[] entries) {
        MLProduct product = productManager.product;
        product.delegate.didReadAuditEntries(product, entries);
    }

    /**
     * Builds the list of audit entries to store locally from an audit trail
     *
     * @param trail            audit trail
     * @param firmwareCount    firmware counter
     * @param deviceLogCounter log counter of the first entry
     * @return list of audit entries, or null if the trail has no entries
     */
    private List<AuditEntry> buildAuditEntries(AuditTrail trail, int firmwareCount, int deviceLogCounter) {
        if (trail.entries == null) {
            return null;
        }

        List<AuditEntry> list = new ArrayList<AuditEntry>();
        // Iterate on the trail entries
        for (IAuditTrailEntry entry : trail.entries) {
            // Create a new AuditEntry and populate it with the data
            AuditEntry auditEntry = new AuditEntry();
            auditEntry.deviceId = productManager.product.deviceId;
            auditEntry.eventId = entry.getEventId();
            auditEntry.eventData = entry.getBytes();
            auditEntry.firmwareCounter = firmwareCount;
            auditEntry.deviceLogCounter = deviceLogCounter;
            auditEntry.region = productManager.product.region.getValue();
            // Add the AuditEntry to the list
            list.add(auditEntry);
            // Log counters are consecutive from the first index, so 5 with three entries gives 5,
            // 6, 7.
            deviceLogCounter++;
        }
        return list;
    }

    /**
     * Converts an AuditTrail object to a device audit trail
     *
     * @param deviceId      device identifier
     * @param firmwareCount firmware counter
     * @param totalEvents   index of the first event of the trail
     * @param trail         audit trail
     * @return DeviceAuditTrail object, or null if the trail has no entries
     */
    private static DeviceAuditTrail toDeviceAuditTrail(String deviceId, int firmwareCount, int totalEvents, AuditTrail trail) {

        if (trail.entries == null) {
            return null;
        }

        DeviceAuditTrail deviceAuditTrail = new DeviceAuditTrail();
        deviceAuditTrail.deviceIdentifier = deviceId;
        deviceAuditTrail.firstEventIndex = totalEvents;

        List<DeviceAuditEvent> deviceAuditEventList = new ArrayList<>();
        // Iterate on the events
        // inserting them into the deviceAuditEventList
        for (IAuditTrailEntry entry : trail.entries) {
            DeviceAuditEvent auditEvent = new DeviceAuditEvent();
            auditEvent.firmwareCounter = firmwareCount;
            // Each event's log counter is its position offset from the first index, so 5 with
            // three events gives 5, 6, 7.
            auditEvent.deviceLogCounter = totalEvents;
            auditEvent.auditEventType = entry.getEventId();
            // This is the length of the raw bytes, not of the Base64 text.
            auditEvent.auditEventDataLength = entry.getBytes().length;
            // Flag 0x10 is Base64.NO_CLOSE, which only affects streams. encodeToString therefore
            // keeps padding and the default line wrapping.
            auditEvent.auditEventData = Base64.encodeToString(entry.getBytes(), 0x10);
            deviceAuditEventList.add(auditEvent);
            totalEvents++;
        }

        // Store the events as an array in the device audit trail
        deviceAuditTrail.deviceAuditEvents = deviceAuditEventList.toArray(new DeviceAuditEvent[deviceAuditEventList.size()]);


        return deviceAuditTrail;
    }

    /**
     * Requests the audit trail event index from the device using ReadAuditTrailEventIndex command
     *
     * @param callback command completion callback
     */
    private void requestEventIndex(final MLCommandCallback<Integer> callback) {
        // the command is not available while the product is in boot loader mode
        if (productManager.product.inBootLoaderMode) {
            // The error is delivered synchronously and nothing is queued. readAndSendTrail treats
            // this as having no index.
            callback.result(null, new MLCommandNotAvailableError());
            return;
        }
        // Adds the command to the command queue
        productManager.queueCommand(new ReadAuditTrailEventIndex(callback));
    }

    /**
     * Reads the audit trail from the device using ReadAuditTrail command
     *
     * @param totalEvents   index of the first event to read
     * @param callback      command completion callback
     */
    private void queueReadTrail(int totalEvents, MLCommandCallback<com.evvelix.mlbluetoothsdk.models.audittrail.AuditTrail> callback) {
        // the command is not available while the product is in boot loader mode
        if (productManager.product.inBootLoaderMode) {
            // not available
            callback.result(null, new MLCommandNotAvailableError());
            // The error is delivered synchronously, and readTrail then ends the read, passing the
            // error to its callback.
            return;
        }
        // Adds a ReadAuditTrail command into the Queue
        productManager.queueCommand(new ReadAuditTrail(totalEvents, callback));
    }

    /**
     * Populates an array of MLAuditTrailEntry
     * and returns them to a callback
     *
     * @param trail         audit trail
     * @param firmwareCount firmware counter set on every entry
     * @param callback      entries callback
     */
    private static void dispatchEntries(AuditTrail trail, int firmwareCount, EntriesCallback callback) {
        // Verify that the license can receive events
        if (LicenseManager.isCommandAllowed(CommandType.ReceiveAuditEvents)) {
            // create a new array of audit entries
            MLAuditTrailEntry[] entries = new MLAuditTrailEntry[trail.entries.size()];
            // trail.entries must be non-null, and every entry must be an MLAuditTrailEntry, or
            // toArray throws ArrayStoreException.
            trail.entries.toArray(entries);
            // for each entry, set the firmware counter
            if (entries.length > 0) {

                // The firmware counter is set on the entries in place. The callback is not called
                // when the license denies audit events or the trail is empty.
                for (int i = 0; i < entries.length; i++) {
                    entries[i].setFirmwareCounter(firmwareCount);
                }
                // return the array of entries
                callback.result(entries);
            }
        }
    }
}
