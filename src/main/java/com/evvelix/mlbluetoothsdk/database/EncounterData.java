/*
 * Static helpers around the Encounter DAO, reached through DatabaseML.getInstance(), so
 * DatabaseML.getDb must have run first. Each write comes in two forms. The plain form runs on the
 * calling thread. The AsyncJob form runs in the background and never reports when it finishes.
 * getEncounters loads every row in the background and then passes the list to the callback, with
 * null as the second argument.
 */
package com.evvelix.mlbluetoothsdk.database;




import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.entities.Encounter;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import java.util.List;

public class EncounterData {

    private static List loadAllEncounters() {
        return DatabaseML.getInstance().encounterDao().getAllEncounters();
    }

    private static void removeEncounterRecord(Encounter encounter) {
        DatabaseML.getInstance().encounterDao().delete(encounter);
    }

    /**
     * Deletes through the DAO's deleteForId, keyed only by the device id string.
     */
    private static void deleteByDeviceId(String str) {
        DatabaseML.getInstance().encounterDao().deleteForId(str);
    }

    private static void dispatchResult(MLCommandCallback<List<Encounter>> mlCommandCallback, List<Encounter> list) {
        mlCommandCallback.result(list, null);
    }

    private static void insertEncounter(Encounter encounter) {
        DatabaseML.getInstance().encounterDao().insertEncounter(encounter);
    }

    public static void publishResult(MLCommandCallback<List<Encounter>> mlCommandCallback, List<Encounter> list) {
        dispatchResult(mlCommandCallback, list);
    }

    public static void getEncounters(MLCommandCallback<List<Encounter>> mlCommandCallback) {
        // The job result is untyped, so it is cast unchecked to List<Encounter> before
        // publishResult hands it on.
        new AsyncJob.AsyncJobBuilder<>().doInBackground(() -> loadAllEncounters()).doWhenFinished(result -> publishResult(mlCommandCallback, (List<Encounter>) result)).create().start();
    }

    public static void addEncounter(Encounter encounter) {
        // Runs on the caller's thread; saveEncounter does the same insert in the background.
        insertEncounter(encounter);
    }

    public static void saveEncounter(Encounter encounter) {
        AsyncJob.doInBackground(() -> insertEncounter(encounter));
    }

    public static void deleteForDeviceId(String str) {
        // Fire-and-forget delete; nothing signals completion, so a read started right after it may
        // still see the old rows.
        AsyncJob.doInBackground(() -> deleteByDeviceId(str));
    }

    public static List getEncounterList() {
        return loadAllEncounters();
    }

    public static void removeEncountersForDevice(String str) {
        // Synchronous form of deleteForDeviceId.
        deleteByDeviceId(str);
    }

    public static void removeEncounter(Encounter encounter) {
        removeEncounterRecord(encounter);
    }

    public static void deleteEncounter(Encounter encounter) {
        AsyncJob.doInBackground(() -> removeEncounterRecord(encounter));
    }
}
