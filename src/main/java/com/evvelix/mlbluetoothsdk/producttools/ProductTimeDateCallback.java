package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;

import java.util.Date;

/**
 * Forwards a received date and error to {@link ProductTimeManager}, together with the
 * stored manager, date and callback.
 */
public final class ProductTimeDateCallback implements MLCommandCallback {

    public final ProductTimeManager manager;
    public final Date date;
    public final MLCommandCallback result;

    public ProductTimeDateCallback(ProductTimeManager productTimeManager, Date date, MLCommandCallback mLCommandCallback) {
        this.manager = productTimeManager;
        this.date = date;
        this.result = mLCommandCallback;
    }

    @Override
    public final void result(Object obj, Exception exception) {
        // A null obj casts to a null date and is forwarded; any non-Date obj throws
        // ClassCastException here, before the manager is reached.
        ProductTimeManager.onServerTime(this.manager, this.date, this.result, (Date) obj, exception);
    }
}
