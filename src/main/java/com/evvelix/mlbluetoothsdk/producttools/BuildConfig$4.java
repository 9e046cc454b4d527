/*
 * Uploads stored encounter records grouped by the region of each device's lock, then deletes them
 * from storage. result first builds one EncounterAuditTrail per region, copying each encounter
 * into an EncounterEvent. It then converts each trail's list to an array and sends one upload per
 * region through the telemetry client. Encounters are deleted only when no upload callback has
 * added an error.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.util.Log;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.database.EncounterData;
import com.evvelix.mlbluetoothsdk.database.entities.Encounter;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;
import com.evvelix.mlbluetoothsdk.online.VETelemetryClient;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BuildConfig$4 implements MLCommandCallback {
    private IMLLockScannerDelegate delegate;

    BuildConfig$4(IMLLockScannerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void result(Object o, Exception exception) {
        final List encounters = (List) o;

        // trails stays null when the delegate is missing or a device has no product, and then
        // nothing is uploaded or deleted.
        LinkedHashMap trails = null;
        if (this.delegate != null) {
            trails = new LinkedHashMap();
            // Caches each device's region so the delegate is asked once per device id.
            Map devices = new HashMap();
            Iterator it = encounters.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                Encounter encounter = (Encounter) it.next();
                EncounterEvent event = new EncounterEvent();
                MLRegion region;
                if (devices.containsKey(encounter.deviceId)) {
                    region = (MLRegion) devices.get(encounter.deviceId);
                } else {
                    MLProduct lock = this.delegate.productForDevice(encounter.deviceId);
                    if (lock == null) {
                        // One device without a product drops the whole set, not just its own
                        // encounters.
                        trails = null;
                        break;
                    }

                    region = lock.region;
                    devices.put(encounter.deviceId, region);
                }

                // Regions are kept in first-seen order. For example, encounters from devices in
                // regions X, Y, X give two trails, X with two events and Y with one.
                if (!trails.containsKey(region)) {
                    trails.put(region, new EncounterAuditTrail());
                }

                event.deviceIdentifier = encounter.deviceId;
                event.longitude = encounter.longitude;
                event.latitude = encounter.latitude;
                event.batteryLevel = encounter.batteryLevel;
                event.encounteredOn = encounter.encounteredOn;
                ((EncounterAuditTrail) trails.get(region)).eventsArrayList.add(event);
            }

            if (trails != null) {
                Iterator it2 = trails.values().iterator();
                while (it2.hasNext()) {
                    EncounterAuditTrail item = (EncounterAuditTrail) it2.next();
                    // The array is what the length check and the upload below read.
                    item.events = (EncounterEvent[]) item.eventsArrayList.toArray(new EncounterEvent[item.eventsArrayList.size()]);
                }
            }
        }

        if (trails != null) {
            final List errors = new ArrayList();
            for (int i = 0; i < trails.size(); i++) {
                // values() and keySet() of a LinkedHashMap iterate in the same order, so index i
                // pairs a trail with its region.
                EncounterAuditTrail trail = (EncounterAuditTrail) trails.values().toArray()[i];
                MLRegion region;
                try {
                    region = (MLRegion) trails.keySet().toArray()[i];
                } catch (Exception ex) {
                    Log.d("DataManager", "Region is null or error: " + ex.getMessage());
                    // If reading the region fails, the upload goes to NorthAmerica.
                    region = MLRegion.NorthAmerica;
                }

                if (trail.events.length > 0) {
                    VETelemetryClient.getClient().sendEncounterEvents(region, trail, new MLCommandCallback() {
                        @Override
                        public final void result(Object o, Exception exception) {
                            if (exception != null) {
                                errors.add(exception);
                            }
                        }
                    });
                }
            }

            // Deletion covers every encounter passed in, across all regions, and happens only when
            // errors is empty at this point.
            if (errors.isEmpty()) {
                Iterator it2 = encounters.iterator();
                while (it2.hasNext()) {
                    Encounter encounter = (Encounter) it2.next();
                    EncounterData.deleteEncounter(encounter);
                }
            }
        }
    }
}
