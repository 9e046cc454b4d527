/*
 * Coordinates uploading the locally stored audit entries and encounter records to the telemetry
 * service, and converts stored rows into upload models and SDK entry objects. uploadAllAuditTrails
 * starts one fetch per distinct device plus one encounter fetch. Results flow through
 * AuditEntryFetchCallback and EncounterUploadCallback, which call back into groupEntries,
 * toDeviceAuditTrail and groupEncounters here; the upload callbacks later call convertEntries and
 * processAuditEntries. throttledScan guards the whole cycle with a shared static timestamp, so all
 * callers share one 400 ms window.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import android.util.Base64;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.commands.ReadAuditTrail;
import com.evvelix.mlbluetoothsdk.database.AuditEntryData;
import com.evvelix.mlbluetoothsdk.database.EncounterData;
import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.database.entities.Encounter;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;
import com.evvelix.mlbluetoothsdk.models.audittrail.BasicEntry;
import com.evvelix.mlbluetoothsdk.models.audittrail.IAuditTrailEntry;
import com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditEvent;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

// Internal helper for audit trail synchronization
public final class AuditTrailSync {

	/**
	 * Starts at the epoch so the first throttledScan call is not skipped, and it is updated only
	 * when a scan actually starts.
	 */
	private static Date lastSyncAuditTime = new Date(0);
	/**
	 * Minimum gap in milliseconds, compared against differences of Date.getTime values.
	 */
	private static long requiredWaitTimeBetweenSyncAuditCalls = 400;

	// Uploads the stored audit trails of every device and the stored encounters
	public static void uploadAllAuditTrails(final IMLLockScannerDelegate scannerProvider, final MLCommandCallback<String> callback) {
		AuditEntryData.getDistinctDevices(new MLCommandCallback<List<String>>() {
			@Override
			public void result(List<String> deviceIds, Exception error) {
				for (String id : deviceIds) {
					// Every device gets its own fetch, and all of them report errors to the same
					// callback.
					syncAudit(id, scannerProvider, callback);
				}
			}
		});

		// Encounters are fetched and uploaded separately from the audit entries but report errors
		// to the same callback.
		EncounterData.getEncounters(new EncounterUploadCallback(scannerProvider, callback));
	}

	public static void syncAudit(String deviceId, IMLLockScannerDelegate scannerProvider, MLCommandCallback<String> callback) {
		fetchAuditEntries(deviceId, scannerProvider, callback);
	}

	private static void fetchAuditEntries(String deviceId, IMLLockScannerDelegate scannerProvider, MLCommandCallback<String> callback) {
		// Without a delegate neither region nor product can be resolved, so the sync fails at
		// once.
		if (scannerProvider == null) {
			callback.result(null, new Exception());
			return;
		}
		AuditEntryData.getEntriesForDevice(deviceId, new AuditEntryFetchCallback(callback, scannerProvider, deviceId));
	}

	/**
	 * Called after a batch was accepted by the server, and removes exactly the uploaded rows from
	 * storage.
	 */
	public static void processAuditEntries(List<AuditEntry> entries) {
		deleteAuditEntries(entries);
	}

	private static void deleteAuditEntries(List<AuditEntry> entries) {
		for (AuditEntry entry : entries) {
			AuditEntryData.deleteAuditEntry(entry);
		}
	}

	/**
	 * Expects a non-empty list, because the device id and firstEventIndex are taken from the first
	 * entry's deviceId and deviceLogCounter. Each event's data is sent as Base64 text together
	 * with its raw byte length.
	 */
	private static DeviceAuditTrail buildDeviceTrail(List<AuditEntry> entries) {
		DeviceAuditTrail trail = new DeviceAuditTrail();
		trail.deviceIdentifier = entries.get(0).deviceId;
		trail.firstEventIndex = entries.get(0).deviceLogCounter;
		List<DeviceAuditEvent> events = new ArrayList<DeviceAuditEvent>();
		for (AuditEntry entry : entries) {
			DeviceAuditEvent event = new DeviceAuditEvent();
			event.firmwareCounter = entry.firmwareCounter;
			event.deviceLogCounter = entry.deviceLogCounter;
			event.auditEventType = entry.eventId;
			event.auditEventDataLength = entry.eventData.length;
			event.auditEventData = Base64.encodeToString(entry.eventData, Base64.NO_CLOSE);
			events.add(event);
		}
		trail.deviceAuditEvents = events.toArray(new DeviceAuditEvent[events.size()]);
		return trail;
	}

	/**
	 * Splits the entries, in their given order, into runs that share the firmwareCounter of the
	 * run's first entry, and caps each run at 250 entries. For example, 600 entries with one
	 * counter give runs of 250, 250 and 100. Counters A, A, B, A give [A, A], [B], [A], because
	 * only neighbouring entries are merged.
	 */
	public static ArrayList<ArrayList<AuditEntry>> groupEntries(List<AuditEntry> entries) {
		ArrayList<ArrayList<AuditEntry>> groups = new ArrayList<ArrayList<AuditEntry>>();
		ArrayList<AuditEntry> current = new ArrayList<AuditEntry>();
		for (int i = 0; i < entries.size(); ++i) {
			if (current.isEmpty()) {
				current.add(entries.get(i));
				continue;
			}
			// A run that already holds 250 entries is closed even if the next entry has the same
			// counter. The stored group is a copy, so clearing the reused current list does not
			// empty it.
			if (current.size() > 249) {
				groups.add(new ArrayList<AuditEntry>(current));
				current.clear();
				current.add(entries.get(i));
				continue;
			}
			if (entries.get(i).firmwareCounter == current.get(0).firmwareCounter) {
				current.add(entries.get(i));
			} else {
				groups.add(new ArrayList<AuditEntry>(current));
				current.clear();
				current.add(entries.get(i));
			}
		}
		// Flushes the last run, which the loop does not close itself; an empty input produces no
		// group.
		if (current.size() > 0) {
			groups.add(new ArrayList<AuditEntry>(current));
		}
		return groups;
	}

	public static DeviceAuditTrail toDeviceAuditTrail(List<AuditEntry> entries) {
		return buildDeviceTrail(entries);
	}

	public static List convertEntries(List<AuditEntry> entries) {
		return toAuditTrailEntries(entries);
	}

	/**
	 * Builds the SDK-facing entry objects that are handed to the product delegate. The firmware
	 * counter is set on the resulting entry rather than on BasicEntry.
	 */
	private static List<IAuditTrailEntry> toAuditTrailEntries(List<AuditEntry> entries) {
		ArrayList<IAuditTrailEntry> result = new ArrayList<IAuditTrailEntry>();
		for (AuditEntry entry : entries) {
			BasicEntry basic = new BasicEntry();
			basic.auditIndex = entry.deviceLogCounter;
			basic.data = entry.eventData;
			basic.eventType = ReadAuditTrail.convert(entry.eventId);
			IAuditTrailEntry trailEntry = MLAuditTrailEntry.of(basic);
			trailEntry.setFirmwareCounter(entry.firmwareCounter);
			result.add(trailEntry);
		}
		return result;
	}

	// Skips calls that come too soon after the last one; on error retries while count + 1 <= max
	public static void throttledScan(int count, int max, IMLLockScannerDelegate scanner) {
		Date now = new Date();
		if ((now.getTime() - lastSyncAuditTime.getTime()) < requiredWaitTimeBetweenSyncAuditCalls) {
			return;
		}
		lastSyncAuditTime = now;
		uploadAllAuditTrails(scanner, // callback
				(s, e) -> {
					if (e != null) {
						if (count + 1 <= max) {
							throttledScan(count + 1, max, scanner);
						}
					}
				});
	}

	public static LinkedHashMap groupEncounters(List<Encounter> encounters, IMLLockScannerDelegate scannerProvider) {
		return buildEncounterTrails(encounters, scannerProvider);
	}

	/**
	 * Groups encounters into one trail per region and keeps regions in first-seen order. A row
	 * without a parseable region uses the region already recorded for its device, and otherwise
	 * its product's region. If that also fails, the whole batch returns null and nothing is
	 * uploaded.
	 */
	private static LinkedHashMap<MLRegion, EncounterAuditTrail> buildEncounterTrails(List<Encounter> encounters, IMLLockScannerDelegate scannerProvider) {
		if (scannerProvider == null) {
			return null;
		}

		LinkedHashMap<MLRegion, EncounterAuditTrail> trails = new LinkedHashMap<MLRegion, EncounterAuditTrail> ();
		HashMap<String,MLRegion> deviceIdMap = new HashMap<String,MLRegion>();

		for (Encounter encounter : encounters) {
			EncounterEvent event = new EncounterEvent();
			MLRegion region = MLRegion.fromString(encounter.region);
			if (region == null) {
				if (deviceIdMap.containsKey(encounter.deviceId)) {
					region = deviceIdMap.get(encounter.deviceId);
				} else {
					region = regionForDevice(scannerProvider, encounter.deviceId);
					if (region == null) {
						return null;
					}
					deviceIdMap.put(encounter.deviceId, region);
				}
			} else {
				// An explicit region also becomes the fallback for later rows of the same device
				// that lack one.
				deviceIdMap.put(encounter.deviceId, region);
			}

			if (!trails.containsKey(region)) {
				trails.put(region, new EncounterAuditTrail());
			}

			EncounterAuditTrail trail = trails.get(region);
			event.deviceIdentifier = encounter.deviceId;
			event.longitude = encounter.longitude;
			event.latitude = encounter.latitude;
			event.batteryLevel = encounter.batteryLevel;
			event.encounteredOn = encounter.encounteredOn;

			trail.eventsArrayList.add(event);

		}

		// The upload reads the events array, so each collected list is copied into it once all
		// rows are placed.
		for (EncounterAuditTrail trail : trails.values()) {
			trail.events = (EncounterEvent[]) trail.eventsArrayList.toArray(new EncounterEvent[trail.eventsArrayList.size()]);
		}

		return trails;
	}

	private static MLRegion regionForDevice(IMLLockScannerDelegate scannerProvider, String deviceId) {
		MLProduct product = scannerProvider.productForDevice(deviceId);
		if (product == null) {
			return null;
		}

		return product.region;
	}
}
