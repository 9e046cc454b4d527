/*
 * Wraps one callback for two AsyncJob roles: as a background job it calls
 * ProductTimeManager.requestServerTime with that callback, and as a result action it casts the
 * result to a List and passes it, with the callback, to AuditEntryData.publishResult.
 */
package com.evvelix.mlbluetoothsdk.database;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.producttools.ProductTimeManager;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import java.util.List;

public final class ProductTimeCallbackJob implements
        AsyncJob.AsyncResultAction,
        AsyncJob.OnBackgroundJob {
    public final MLCommandCallback callback;

    public ProductTimeCallbackJob(MLCommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void doOnBackground() {
        ProductTimeManager.requestServerTime(this.callback);
    }

    @Override
    public final void onResult(Object res) {
        AuditEntryData.publishResult(this.callback, (List) res);
    }
}
