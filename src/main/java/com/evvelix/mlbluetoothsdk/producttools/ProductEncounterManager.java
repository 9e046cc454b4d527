/*
 * Logs an encounter with a connected product: it collects the battery level and the phone
 * location, builds a one-event audit trail and posts it to the telemetry service, storing an
 * Encounter locally when the post fails. logEncounter only starts the chain. The battery read
 * calls ProductEncounterManager$1, which stores the level and calls requestLocation; the location
 * result reaches ProductEncounterManager$1$3, which builds and posts the trail; and
 * ProductEncounterManager$1$3$3 handles the post result. The public static helpers let those
 * callbacks use private state and methods. The battery level sits in an instance field between the
 * battery and location steps, so overlapping logEncounter calls on one manager share it.
 */
package com.evvelix.mlbluetoothsdk.producttools;

import android.content.Context;
import android.location.Location;

import com.evvelix.mlbluetoothsdk.MLBluetoothSDK;
import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.entities.Encounter;
import com.evvelix.mlbluetoothsdk.license.LicenseManager;
import com.evvelix.mlbluetoothsdk.online.models.EncounterAuditTrail;
import com.evvelix.mlbluetoothsdk.online.models.EncounterEvent;
import com.evvelix.mlbluetoothsdk.utility.DateUtility;
import com.evvelix.mlbluetoothsdk.utility.internal.FindMe;

import java.util.Date;

public class ProductEncounterManager {

    /**
     * Static counters shared by every instance; each method recomputes one from the other with
     * bitwise arithmetic and % 128.
     */
    private static int guardState;

    private static int guardIndex = 1;

    /**
     * Written by setBatteryLevel once the battery read returns, and read both for the trail
     * (through getBatteryLevel) and by toEncounter for the stored Encounter.
     */
    private int batteryLevel;

    private ProductManager productManager;

    //  Constructors
    //
    public ProductEncounterManager(ProductManager productManager) {
        this.productManager = productManager;
    }

    //  Method :logEncounter
    //
    //  Gather the current battery level, coordinates.  Then post the data to VE, or save it to the DB.
    //
    public void logEncounter(Date date, MLCommandCallback<String> callback) {
        // Returns as soon as the read has started; the callback gets "success", "savedToDb" or an
        // exception later, from the chain of callbacks.
        this.productManager.product.readBatteryLevel(new ProductEncounterManager$1(this, date, callback));
        int guardIndex = ProductEncounterManager.guardIndex;
        int i = guardIndex & 9;
        int i1 = i - ~(guardIndex ^ 9 | i) - 1;
        guardState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 4 / 0;
        }
    }

    public static int getBatteryLevel(ProductEncounterManager productEncounterManager) {
        int i = guardState;
        int i1 = (i ^ 0x64) + ((i & 0x64) << 1) - 1;
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        int batteryLevel = productEncounterManager.batteryLevel;
        if (i2 == 0) {
            throw null;
        }
        return batteryLevel;
    }

    //  Method :isTrailUsable
    //
    public static boolean isTrailUsable(EncounterAuditTrail trail) {
        int guardIndex = ProductEncounterManager.guardIndex;
        int i = (guardIndex ^ 3 | guardIndex & 3) << 1;
        int i1 = -(~guardIndex & 3 | guardIndex & ~3);
        guardState = ((i & i1) + (i1 | i)) % 128;
        // Hands the check to isTrailComplete; it is exposed so ProductEncounterManager$1$3$3 can
        // test a trail before saving it.
        boolean complete = isTrailComplete(trail);
        int guardIndex1 = ProductEncounterManager.guardIndex;
        guardState = ((guardIndex1 ^ 0x31) + ((guardIndex1 & 0x31) << 1)) % 128;
        return complete;
    }

    public static Encounter createEncounter(ProductEncounterManager productEncounterManager, EncounterAuditTrail trail) {
        int guardIndex = ProductEncounterManager.guardIndex;
        int i = guardIndex & 0x43;
        int i1 = -(-(guardIndex ^ 0x43 | i));
        guardState = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        // The trail should already have passed isTrailUsable, because toEncounter unboxes its
        // coordinates.
        Encounter encounter = productEncounterManager.toEncounter(trail);
        int i2 = guardState;
        ProductEncounterManager.guardIndex = (((i2 ^ 3 | i2 & 3) << 1) - (~i2 & 3 | i2 & ~3)) % 128;
        return encounter;
    }

    public static int setBatteryLevel(ProductEncounterManager productEncounterManager, int batteryLevel) {
        int i = guardState;
        int i1 = (i ^ 0x23 | i & 0x23) << 1;
        int i2 = -(~i & 0x23 | i & ~0x23);
        int i3 = (i1 & i2) + (i2 | i1);
        guardIndex = i3 % 128;
        int i4 = i3 % 2;
        // The stored value is also returned to the caller.
        productEncounterManager.batteryLevel = batteryLevel;
        if (i4 == 0) {
            throw null;
        }
        return batteryLevel;
    }

    //  Method :buildTrail
    //
    //  Create an audit trail record to be sent from the passed items
    //
    private EncounterAuditTrail buildTrail(Date date, Location location, int batteryLevel) {
        EncounterAuditTrail trail = new EncounterAuditTrail();
        EncounterEvent event = new EncounterEvent();
        // The device id comes from the product, so isTrailComplete later rejects a trail whose
        // product has no deviceId.
        event.deviceIdentifier = this.productManager.product.deviceId;
        //  Populate trail with most recent data
        //
        Double latitude = null;
        Double longitude;
        // Without a location, both coordinates stay null rather than zero, which makes the trail
        // unusable for an offline save.
        if (location == null) {
            int i = guardState;
            int i1 = (i ^ 0x21 | i & 0x21) << 1;
            int i2 = -(~i & 0x21 | i & ~0x21);
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            guardIndex = i4;
            if (i3 % 2 == 0) {
                throw null;
            }
            int i5 = i4 & ~7 | ~i4 & 7;
            int i6 = -(-((i4 & 7) << 1));
            guardState = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
            longitude = null;
        } else {
            longitude = location.getLongitude();
            guardIndex = (guardState + 3) % 128;
        }
        event.longitude = longitude;
        if (location == null) {
            int i = guardState;
            int i1 = (i ^ 0x36) + ((i & 0x36) << 1);
            guardIndex = (~i1 + (i1 << 1)) % 128;
        } else {
            latitude = location.getLatitude();
            guardState = (guardIndex + 93) % 128;
        }
        event.latitude = latitude;
        event.batteryLevel = batteryLevel;
        // encounteredOn holds the String from DateUtility.parseDate, and toEncounter copies it
        // into the Encounter unchanged.
        event.encounteredOn = DateUtility.parseDate(date);
        // The trail holds one event; toEncounter and isTrailComplete read index 0.
        trail.events = new EncounterEvent[]{event};
        int i = guardState;
        int i1 = i & 0x47;
        int i2 = (i ^ 0x47 | i1) << 1;
        int i3 = -((i | 0x47) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        guardIndex = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 47 / 0;
        }
        return trail;
    }

    //  Method :requestLocation
    //
    //  Request the current location.
    //
    public static void requestLocation(final MLCommandCallback callback) {
        int guardIndex = ProductEncounterManager.guardIndex;
        // Public entry point used by ProductEncounterManager$1; fetchLocation does the work.
        guardState = ((guardIndex ^ 0x11) + ((guardIndex & 0x11) << 1)) % 128;
        fetchLocation(callback);
        int i = guardState;
        int i1 = i & 1;
        int i2 = ((i ^ 1 | i1) << 1) - ~-((i | 1) & ~i1) - 1;
        ProductEncounterManager.guardIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    //  Method :fetchLocation
    //
    //  If we can use location services, and we should use location services, use the API to request a location update
    //
    private static void fetchLocation(final MLCommandCallback<Location> callback) {
        int guardIndex = ProductEncounterManager.guardIndex;
        int i = guardIndex & 0x79;
        int i1 = -(-(guardIndex ^ 0x79 | i));
        int i2 = (i & i1) + (i1 | i);
        guardState = i2 % 128;
        if (i2 % 2 != 0) {
            LicenseManager.canRetrieveLocation();
            throw null;
        }
        // A location is attempted only when the license allows it and at least one location
        // permission is granted; when the license denies it, the && skips the permission check.
        if (LicenseManager.canRetrieveLocation() && hasLocationPermission(MLBluetoothSDK.getMLContext())) {
            try {
                // FindMe.now delivers the location through callback itself, so nothing more is
                // reported here on success.
                FindMe.now(callback);
            } catch (NullPointerException e) {
                // A NullPointerException from the lookup is reported as a new exception, without
                // the original message or stack trace.
                callback.result(null, new NullPointerException());
                return;
            }
            int guardIndex1 = ProductEncounterManager.guardIndex;
            int i3 = (guardIndex1 ^ 0x14) + ((guardIndex1 & 0x14) << 1);
            guardState = (~i3 + (i3 << 1)) % 128;
            return;
        }
        // (null, null) means no location and no error, so onLocation still builds and posts a
        // trail without coordinates.
        callback.result(null, null);
        int guardIndex1 = ProductEncounterManager.guardIndex;
        guardState = ((guardIndex1 ^ 0x55) + ((guardIndex1 & 0x55) << 1)) % 128;
    }

    //  Method :hasLocationPermission
    //
    private static boolean hasLocationPermission(Context context) {
        int i = guardState;
        ProductEncounterManager.guardIndex = ((i ^ 0x4d) + ((i & 0x4d) << 1)) % 128;
        int i1 = guardState;
        int i2 = i1 & 1;
        int i3 = (i1 | 1) & ~i2;
        int i4 = -(-(i2 << 1));
        ProductEncounterManager.guardIndex = ((i3 ^ i4) + ((i3 & i4) << 1)) % 128;
        // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when a
        // permission is held. Coarse is checked first and fine only if coarse is missing, so
        // either one is enough.
        if (context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
            int guardIndex = ProductEncounterManager.guardIndex;
            guardState = ((guardIndex & 0x60) + (guardIndex | 0x60) - 1) % 128;
            if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                int guardIndex1 = ProductEncounterManager.guardIndex;
                int i5 = guardIndex1 & ~0x73 | ~guardIndex1 & 0x73;
                int i6 = (guardIndex1 & 0x73) << 1;
                guardState = ((i5 & i6) + (i6 | i5)) % 128;
                return false;
            }
        }
        int i5 = guardState;
        int i6 = ((i5 ^ 0x29 | i5 & 0x29) << 1) - (~i5 & 0x29 | i5 & ~0x29);
        ProductEncounterManager.guardIndex = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return true;
    }

    //  Method :toEncounter
    //
    private Encounter toEncounter(EncounterAuditTrail trail) {
        Encounter encounter = new Encounter();
        // The device id, region and battery level come from the product and from this manager, not
        // from the trail; only the coordinates and the time come from the trail.
        encounter.deviceId = this.productManager.product.deviceId;
        // doubleValue on a null Double throws NullPointerException, so both coordinates must be
        // set.
        encounter.longitude = trail.events[0].longitude.doubleValue();
        encounter.latitude = trail.events[0].latitude.doubleValue();
        encounter.batteryLevel = this.batteryLevel;
        encounter.encounteredOn = trail.events[0].encounteredOn;
        encounter.region = this.productManager.product.region.getValue();
        int guardIndex = ProductEncounterManager.guardIndex;
        int i = (guardIndex ^ 0x51 | guardIndex & 0x51) << 1;
        int i1 = -(~guardIndex & 0x51 | guardIndex & ~0x51);
        guardState = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        return encounter;
    }

    //  Method :isTrailComplete
    //
    //  Find out if a trail record is complete enough to save
    //  Make sure all needed fields are there.
    //
    private static boolean isTrailComplete(EncounterAuditTrail trail) {
        int i = guardState;
        int i1 = (i & 0x21) + (i | 0x21);
        guardIndex = i1 % 128;
        int i2 = i1 % 2;
        // A trail needs its event to exist and to carry longitude, latitude, encounteredOn and
        // deviceIdentifier; any missing field leaves the labelled block and ends in false.
        boolean result = false;
        check: {
            EncounterEvent event;
            if (i2 == 0) {
                event = trail.events[1];
                if (event == null) {
                    break check;
                }
            } else {
                event = trail.events[0];
                if (event == null) {
                    break check;
                }
            }
            int i3 = (i ^ 0x4d) + ((i & 0x4d) << 1);
            guardIndex = i3 % 128;
            if (i3 % 2 == 0) {
                Double longitude = event.longitude;
                throw null;
            }
            if (event.longitude != null && event.latitude != null) {
                int i4 = i & 0x3f;
                int i5 = ((i ^ 0x3f | i4) << 1) - (~i4 & (i | 0x3f));
                int i6 = i5 % 128;
                guardIndex = i6;
                if (i5 % 2 == 0) {
                    String encounteredOn = event.encounteredOn;
                    int i7 = 74 / 0;
                    if (encounteredOn == null) {
                        break check;
                    }
                } else if (event.encounteredOn == null) {
                    break check;
                }
                if (event.deviceIdentifier != null) {
                    i6 += 95;
                    guardState = i6 % 128;
                    return i6 % 2 == 0 ? true : result;
                }
            }
        }
        guardIndex = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod(i & ~0x2f | ~i & 0x2f,
                ~-(-((i & 0x2f) << 1)), 1, 128);
        return false;
    }

    public static EncounterAuditTrail createTrail(ProductEncounterManager productEncounterManager, Date date,
            Location location, int batteryLevel) {
        int i1 = guardState;
        int i2 = i1 & 0x7d;
        ProductEncounterManager.guardIndex = com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction.subtractMod(i2,
                ~(i1 ^ 0x7d | i2), 1, 128);
        // Wraps the private buildTrail so ProductEncounterManager$1$3 can build the trail it
        // posts.
        EncounterAuditTrail trail = productEncounterManager.buildTrail(date, location, batteryLevel);
        int guardIndex = ProductEncounterManager.guardIndex;
        guardState = ((guardIndex ^ 0x47) + ((guardIndex & 0x47) << 1)) % 128;
        return trail;
    }

    public static ProductManager getProductManager(ProductEncounterManager productEncounterManager) {
        int i = (guardState + 91) % 128;
        guardIndex = i;
        // Exposed so the posting step can read the product's region.
        ProductManager productManager = productEncounterManager.productManager;
        int i1 = i & 7;
        int i2 = i1 - ~(i ^ 7 | i1) - 1;
        guardState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 96 / 0;
        }
        return productManager;
    }
}
