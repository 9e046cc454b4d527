/*
 * Receives the result of posting an encounter audit trail to the telemetry service and passes it
 * on to the caller's callback, which is held three levels out. If the post succeeded, the caller
 * gets "success". If it failed, the trail is checked for a device id, coordinates and a time. A
 * complete trail is turned into an Encounter, stored through EncounterData and reported as
 * "savedToDb". Otherwise the caller gets an exception saying no location was available.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.EncounterData;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;

final class ProductEncounterManager$1$3$3 implements MLCommandCallback {
    /**
     * These fields are static, so every instance shares them; each method works out one counter
     * from the other and reduces it with % 128.
     */
    private static int guardIndex = 1;
    private static int guardState;
    private ProductEncounterManager$1$3 parent;

    //  Create a member for trail so that we can use the reference in the result handler for the encounter posting.
    //
    private EncounterAuditTrail trail;

    /**
     * ProductEncounterManager$1$3.onLocation passes the same trail object it posted, so an offline
     * save stores exactly what was sent.
     */
    public ProductEncounterManager$1$3$3(ProductEncounterManager$1$3 outer, EncounterAuditTrail trail) {
        this.parent = outer;
        this.trail = trail;
    }

    //  Handle the success/no success of the post.  Save to the db if necessary
    //
    private void handleResult(Exception error) {
        int i = guardIndex;
        int i1 = i & 0x2f;
        int i2 = ~i1 & (i | 0x2f);
        int i3 = -(-(i1 << 1));
        guardState = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        // A null error counts as a successful post, and the database is not touched.
        if (error == null) {
            int i4 = i & 0x67;
            int i5 = -(-(i ^ 0x67 | i4));
            int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
            guardState = i6 % 128;
            if (i6 % 2 != 0) {
                this.parent.outer.callback.result("success", null);
                int i7 = 64 / 0;
            } else {
                this.parent.outer.callback.result("success", null);
            }
            int guardState1 = guardState;
            int i7 = guardState1 & 0x49;
            guardIndex = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod((guardState1 ^ 0x49 | i7)
                    << 1, ~-((guardState1 | 0x49) & ~i7), 1, 128);
            return;
        }
        // This check must come before createEncounter, because toEncounter unboxes the first
        // event's longitude and latitude, and a trail built without a location would throw there.
        if (!ProductEncounterManager.isTrailUsable(this.trail)) {
            this.parent.outer.callback.result(null, new Exception("No location for offline encounter."));
            int i4 = guardIndex;
            int i5 = i4 | 0x33;
            guardState = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod(i5 << 1,
                    ~-(~(i4 & 0x33) & i5), 1, 128);
            return;
        }
        int i4 = guardIndex;
        int i5 = (i4 ^ 0x63) + ((i4 & 0x63) << 1);
        guardState = i5 % 128;
        if (i5 % 2 != 0) {
            EncounterData.saveEncounter(ProductEncounterManager.createEncounter(this.parent.outer.encounterManager,
                    this.trail));
            this.parent.outer.callback.result("savedToDb", null);
            int i6 = 93 / 0;
        } else {
            EncounterData.saveEncounter(ProductEncounterManager.createEncounter(this.parent.outer.encounterManager,
                    this.trail));
            this.parent.outer.callback.result("savedToDb", null);
        }
        int guardState1 = guardState;
        int i6 = guardState1 & 0x43;
        int i7 = i6 + (guardState1 ^ 0x43 | i6);
        guardIndex = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void result(Object obj, Exception error) {
        int i = guardIndex;
        guardState = ((i & 0xf) + (i | 0xf)) % 128;
        handleResult(error);
        int i1 = guardIndex;
        int i2 = (i1 & 0x64) + (i1 | 0x64);
        int i3 = ~i2 + (i2 << 1);
        guardState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

}
