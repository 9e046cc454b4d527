/*
 * Receives all stored encounters, groups them by region through AuditTrailSync and sends each
 * non-empty regional trail to the telemetry client for its region. Each send gets an
 * EncounterTrailCallback that shares this object's callback and the full encounter list.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.entities.Encounter;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;
import com.evvelix.mlbluetoothsdk.online.VETelemetryClient;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.utility.Logger;

import java.util.LinkedHashMap;
import java.util.List;

// Callback used when uploading encounter trails
final class EncounterUploadCallback implements MLCommandCallback {

	private IMLLockScannerDelegate delegate;
	final MLCommandCallback callback;

	public EncounterUploadCallback(IMLLockScannerDelegate delegate, MLCommandCallback callback) {
		this.delegate = delegate;
		this.callback = callback;
	}

	@Override
	public void result(Object encounters, Exception error) {
		// The fetch error is not checked here, and the list is used as given.
		this.uploadEncounterTrails((List<Encounter>) encounters);
	}

	private void uploadEncounterTrails(List<Encounter> encounters) {
		LinkedHashMap<MLRegion, EncounterAuditTrail> trails = AuditTrailSync.groupEncounters(encounters, delegate);
		// Null means there is no delegate or a region could not be resolved. The whole batch is
		// then skipped and the caller is not told.
		if (trails == null) {
			return;
		}

		for (int i = 0; i < trails.size(); i++) {
			// The values and keys of a LinkedHashMap iterate in the same insertion order, so index
			// i pairs each trail with its region.
			EncounterAuditTrail trail = (EncounterAuditTrail)trails.values().toArray()[i];
			MLRegion region = null;
			try{
				region = (MLRegion)trails.keySet().toArray()[i];
			} catch (Exception e) {
				Logger.log("Region is null or error: " + e.getMessage());
				region = MLRegion.NorthAmerica;
			}

			if (trail.events.length > 0) {
				VETelemetryClient.getClient().sendEncounterEvents(region, trail, new EncounterTrailCallback(this, trail, encounters));
			}
		}
	}
}
