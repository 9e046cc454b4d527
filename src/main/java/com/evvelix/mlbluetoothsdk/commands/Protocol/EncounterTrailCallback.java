package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.EncounterData;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterEvent;

/**
 * Handles the upload result for one region's encounters; success does not call the caller's
 * callback.
 */
final class EncounterTrailCallback implements MLCommandCallback {
	private EncounterUploadCallback outer;
	private EncounterAuditTrail trail;

	public EncounterTrailCallback(EncounterUploadCallback outerClass, EncounterAuditTrail trail){
		this.outer = outerClass;
		this.trail = trail;
	}

	@Override
	public void result(Object result, Exception error) {
		this.handleResult(error);
	}

	private void handleResult(Exception error) {
		// On failure the encounters stay stored.
		if (error != null) {
			this.outer.callback.result(null, error);
			return;
		}

		// Deletes by device id, removing every stored encounter of that device, not only the
		// events in this trail.
		for (EncounterEvent event : this.trail.events) {
			EncounterData.deleteForDeviceId(event.deviceIdentifier);
		}
	}
}
