/*
 * Handles the server's reply for one region's encounter trail. An error is passed to the sync
 * caller and nothing is deleted. On success, the stored encounters that were sent in this trail
 * are deleted.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.EncounterData;
import com.evvelix.mlbluetoothsdk.database.entities.Encounter;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterEvent;

import java.util.List;
import java.util.Objects;

final class EncounterTrailCallback implements MLCommandCallback {
	private EncounterUploadCallback outer;
	private EncounterAuditTrail trail;
	private List<Encounter> encounters;

	public EncounterTrailCallback(EncounterUploadCallback outerClass, EncounterAuditTrail trail, List<Encounter> encounters){
		this.outer = outerClass;
		this.trail = trail;
		this.encounters = encounters;
	}

	@Override
	public void result(Object result, Exception error) {
		this.handleResult(error);
	}

	private void handleResult(Exception error) {
		if (error != null) {
			this.outer.callback.result(null, error);
			return;
		}

		// Deletes the stored encounter of each event in this trail; one stored while the upload ran
		// stays for the next.
		for (EncounterEvent event : this.trail.events) {
			// The list holds every fetched encounter across all regions, so matching on device id
			// and encounter time limits deletion to this trail. Two null values count as equal
			// here.
			for (Encounter encounter : this.encounters) {
				if (Objects.equals(encounter.deviceId, event.deviceIdentifier) && Objects.equals(encounter.encounteredOn, event.encounteredOn)) {
					EncounterData.deleteEncounter(encounter);
				}
			}
		}
	}
}
