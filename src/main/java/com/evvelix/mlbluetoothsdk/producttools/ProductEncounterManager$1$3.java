/*
 * Receives the phone location requested after the battery read, then builds the audit trail and
 * posts it to the telemetry client. The trail combines the date kept by ProductEncounterManager$1,
 * the location, and the battery level stored on the manager, and it is sent for the product's
 * region. The post result goes to ProductEncounterManager$1$3$3, which is given the trail so it
 * can save it offline. A location error skips the post and goes straight to the caller's callback.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.location.Location;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.online.VETelemetryClient;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;

final class ProductEncounterManager$1$3 implements MLCommandCallback {
    private static int guardState;
    private static int guardIndex = 1;
    /**
     * Holds the manager, date and caller callback captured when logEncounter started;
     * ProductEncounterManager$1$3$3 also reaches the caller through this field.
     */
    final ProductEncounterManager$1 outer;

    public ProductEncounterManager$1$3(ProductEncounterManager$1 outer) {
        this.outer = outer;
    }

    //  Handle the posting of the trail record.
    //
    private void onLocation(Location loc, Exception error) {
        // A null loc is allowed: fetchLocation reports (null, null) when licensing or permissions
        // rule out location, and the trail is then built with null coordinates.
        int guardState = ProductEncounterManager$1$3.guardState;
        int i = guardState & 0x11;
        int i1 = ~i & (guardState | 0x11);
        int i2 = i << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        guardIndex = i3 % 128;
        int i4;
        int i5;
        if (i3 % 2 == 0) {
            int i6 = 51 / 0;
            if (loc == null) {
                loc = null;
            } else {
                i4 = (guardState | 0x3b) << 1;
                i5 = -(~guardState & 0x3b | guardState & ~0x3b);
                guardIndex = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
            }
        } else if (loc == null) {
            loc = null;
        } else {
            i4 = (guardState | 0x3b) << 1;
            i5 = -(~guardState & 0x3b | guardState & ~0x3b);
            guardIndex = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
        }
        // The trail is posted even without coordinates; completeness is checked only later, if the
        // post fails and the trail would be stored.
        if (error == null) {
            ProductEncounterManager$1 parent = this.outer;
            ProductEncounterManager manager = parent.encounterManager;
            EncounterAuditTrail trail = ProductEncounterManager.createTrail(manager, parent.date, loc,
                    ProductEncounterManager.getBatteryLevel(manager));
            VETelemetryClient.getClient()
                    .sendEncounterEvents(ProductEncounterManager.getProductManager(this.outer.encounterManager).product.region,
                    trail, new ProductEncounterManager$1$3$3(this, trail));
            int guardIndex1 = guardIndex;
            int i6 = guardIndex1 & 0x11;
            ProductEncounterManager$1$3.guardState = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod(i6,
                    ~-(-(guardIndex1 ^ 0x11 | i6)), 1, 128);
            return;
        }
        // A location error, such as the NullPointerException that fetchLocation substitutes, ends
        // the flow here with no trail built and nothing posted.
        this.outer.callback.result(null, error);
        int guardIndex1 = guardIndex;
        int i6 = guardIndex1 & 1;
        int i7 = i6 - ~-(-(guardIndex1 ^ 1 | i6)) - 1;
        ProductEncounterManager$1$3.guardState = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void result(Object obj, Exception error) {
        int guardIndex = ProductEncounterManager$1$3.guardIndex;
        int i = guardIndex & 0x11;
        int i1 = (guardIndex | 0x11) & ~i;
        int i2 = i << 1;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        guardState = i3 % 128;
        int i4 = i3 % 2;
        // The cast accepts null, but an obj that is not a Location would throw ClassCastException
        // here.
        onLocation((Location) obj, error);
        if (i4 != 0) {
            throw null;
        }
        int guardIndex1 = ProductEncounterManager$1$3.guardIndex;
        int i5 = (guardIndex1 ^ 0x21) + ((guardIndex1 & 0x21) << 1);
        guardState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
    }

}
