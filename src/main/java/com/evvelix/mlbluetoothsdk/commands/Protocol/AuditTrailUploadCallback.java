/*
 * Handles the server's reply for one uploaded batch of audit entries. On failure the error goes to
 * the original sync caller, and the batch stays stored for a later sync. On success the batch is
 * converted and reported to the product's delegate if the license allows it, and is then deleted
 * from storage.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.models.audittrail.IAuditTrailEntry;
import com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry;

import java.util.List;

// Internal callback handling upload status and processing new entries
final class AuditTrailUploadCallback implements MLCommandCallback {

	private AuditEntryFetchCallback outer;
	private MLProduct product;
	private List<AuditEntry> list;

	public AuditTrailUploadCallback(AuditEntryFetchCallback outerClass, List<AuditEntry> list, MLProduct product) {
		this.outer = outerClass;
		this.list = list;
		this.product = product;
	}

	@Override
	public void result(Object result, Exception error) {
		this.handleUpload(error);
	}

	private void handleUpload(Exception error) {

		if (error != null) {
			this.outer.callback.result(null, error);
			return;
		}
		// Reporting needs both the license and a known product, but the deletion below runs either
		// way, so unreported entries are still removed after upload.
		if (LicenseManager.isCommandAllowed(CommandType.ReceiveAuditEvents)) {
			List<IAuditTrailEntry> entries = AuditTrailSync.convertEntries(list);
			MLAuditTrailEntry[] output = new MLAuditTrailEntry[entries.size()];
			entries.toArray(output);
			if (product != null) {
				product.delegate.didUploadAuditEntries(product, output);
			}
		}
		AuditTrailSync.processAuditEntries(list);
	}

}
