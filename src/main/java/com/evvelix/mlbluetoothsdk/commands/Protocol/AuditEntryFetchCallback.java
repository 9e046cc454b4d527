/*
 * Receives the stored audit entries of one device, picks the region to upload them to, splits them
 * into batches and sends each batch to the telemetry client. The region comes from the first entry
 * whose stored region parses, and otherwise from the device's product. Each batch gets its own
 * AuditTrailUploadCallback, which removes that batch from storage once the server accepts it.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.Interfaces.IMLLockScannerDelegate;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;
import com.evvelix.mlbluetoothsdk.online.VETelemetryClient;
import com.evvelix.mlbluetoothsdk.online.models.DeviceAuditTrail;

import java.util.ArrayList;
import java.util.List;

// Internal callback handling fetched audit entries
final class AuditEntryFetchCallback implements MLCommandCallback {

	private IMLLockScannerDelegate delegate;
	/**
	 * Package-visible so the upload callbacks can report their errors to the same caller.
	 */
	final MLCommandCallback callback;
	private String deviceId;

	public AuditEntryFetchCallback(MLCommandCallback callback, IMLLockScannerDelegate delegate, String deviceId) {
		this.callback = callback;
		this.delegate = delegate;
		this.deviceId = deviceId;
	}

	@Override
	public void result(Object entries, Exception error) {
		this.handleEntries((List<AuditEntry>) entries, error);
	}

	private void handleEntries(List<AuditEntry> dbEntries, Exception error) {
		if (error != null) {
			this.callback.result(null, error);
			return;
		}

		// An empty store ends the sync silently, and the caller's callback is not invoked.
		if (dbEntries.size() == 0) {
			return;
		}

		MLProduct product = this.delegate.productForDevice(deviceId);
		ArrayList<ArrayList<AuditEntry>> groups = AuditTrailSync.groupEntries(dbEntries);
		MLRegion region = null;
		for (AuditEntry entry : dbEntries) {
			region = MLRegion.fromString(entry.region);
			if (region != null) {
				break;
			}
		}
		// With no parseable region and no known product there is nowhere to send the entries, so
		// the caller gets an error and nothing is uploaded.
		if (region == null) {
			if (product == null) {
				this.callback.result(null, new Exception());
				return;
			} else {
				region = product.region; // fall back to the product's region
			}
		}

		for (List<AuditEntry> group : groups) {
			DeviceAuditTrail trail = AuditTrailSync.toDeviceAuditTrail(group);

			if (group.size() > 0) {
				VETelemetryClient.getClient().sendAuditTrail(region, trail, new AuditTrailUploadCallback(this, group, product));
			}

		}
	}
}
