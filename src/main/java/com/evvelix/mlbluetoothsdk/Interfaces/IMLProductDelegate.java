package com.evvelix.mlbluetoothsdk.Interfaces;

import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.enums.MLBroadcastState;
import com.evvelix.mlbluetoothsdk.lockstate.LockState;
import com.evvelix.mlbluetoothsdk.models.MLFirmwareUpdateStatus;
import com.evvelix.mlbluetoothsdk.models.audittrail.MLAuditTrailEntry;

public interface IMLProductDelegate
{
    /*
    * called after the product successfully connects
    * */
    void didConnect(MLProduct mlProduct);

    /*
    * called after an error while trying to connect
    * */
    void didFailToConnect(MLProduct mlProduct, Exception e);

    /*
    * called when the product data should be updated
    * */
    void shouldUpdateProductData(MLProduct mlProduct);

    /*
    * called when a product updates its broadcast state
    * */
    void didChangeState(MLProduct mlProduct, MLBroadcastState state);

    /*
    * called when a product disconnects
    * */
    void didDisconnect(MLProduct mlProduct);

    /*
    * called when the firmware update status changes
    * */
    void firmwareUpdateStatusUpdate(MLProduct mlProduct, MLFirmwareUpdateStatus status);

    /*
    * called when audit trail data is retrieved from a product
    * */
    void didReadAuditEntries(MLProduct mlProduct, MLAuditTrailEntry[] auditTrailEntries);

    /*
    * called when the audit trail data from a product is uploaded
    * */
    void didUploadAuditEntries(MLProduct mlProduct, MLAuditTrailEntry[] auditTrailEntries);


    /*
    * called when the product's lock state changes
    * */
    void onLockStateChange(MLProduct mlProduct, LockState state);
}
