/*
 * Carries one device id and one audit trail index into a background job; when AsyncJob runs it,
 * both go to LockCounterData.updateCounterIndex, which stores them with the current time.
 */
package com.evvelix.mlbluetoothsdk.database;

import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

public final class AuditTrailIndexJob implements AsyncJob.OnBackgroundJob {
    public final String deviceId;
    public final int auditTrailIndex;

    public AuditTrailIndexJob(String str, int i) {
        this.deviceId = str;
        this.auditTrailIndex = i;
    }

    @Override
    public final void doOnBackground() {
        LockCounterData.updateCounterIndex(this.auditTrailIndex, this.deviceId);
    }
}
