/*
 * Wraps the audit-entry DAO, reached through DatabaseML.getInstance(), in static helpers. The
 * plain methods query or write on the calling thread and return directly. The callback and
 * fire-and-forget methods hand the same private helpers to AsyncJob so the database work runs in
 * the background. Every path needs DatabaseML.getDb to have run first, because getInstance only
 * returns what getDb stored.
 */
package com.evvelix.mlbluetoothsdk.database;






import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.entities.AuditEntry;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;


import java.util.List;

import com.evvelix.mlbluetoothsdk.commands.Protocol.MixedUtilityAction;

public class AuditEntryData {

    /**
     * Used by forwardEntries; passes null as the second callback argument, so this path never
     * reports an error value.
     */
    private static void dispatchResult(MLCommandCallback<List<AuditEntry>> mlCommandCallback, List<AuditEntry> list) {
        mlCommandCallback.result(list, null);
    }

    private static List loadAllEntries() {
        return DatabaseML.getInstance().auditEntryDao().getAllEntries();
    }

    private static void insertAll(List list) {
        DatabaseML.getInstance().auditEntryDao().insertAll(list);
    }

    /**
     * Same delivery as dispatchResult, reached through publishResult instead.
     */
    private static void deliverResult(MLCommandCallback<List<AuditEntry>> mlCommandCallback, List<AuditEntry> list) {
        mlCommandCallback.result(list, null);
    }

    private static List findEntriesForDevice(String str) {
        return DatabaseML.getInstance().auditEntryDao().getEntriesForDevice(str);
    }

    public static void publishResult(MLCommandCallback<List<AuditEntry>> mlCommandCallback, List<AuditEntry> list) {
        deliverResult(mlCommandCallback, list);
    }

    private static void forwardResult(MLCommandCallback<List<String>> mlCommandCallback, List<String> list) {
        mlCommandCallback.result(list, null);
    }

    private static void deleteEntry(AuditEntry entry) {
        DatabaseML.getInstance().auditEntryDao().delete(entry);
    }

    private static List retrieveDeviceIds() {
        return DatabaseML.getInstance().auditEntryDao().getDeviceIdList();
    }

    /**
     * Runs the per-device query off the caller's thread; the finished list is handed to a
     * ProductTimeCallbackJob built around the callback.
     */
    public static void getEntriesForDevice(String str, MLCommandCallback<List<AuditEntry>> mlCommandCallback) {
        new AsyncJob.AsyncJobBuilder<>().doInBackground(() -> findEntriesForDevice(str)).doWhenFinished(new ProductTimeCallbackJob(mlCommandCallback)).create().start();
    }

    public static List fetchAllEntries() {
        return loadAllEntries();
    }

    public static void getDistinctDevices(MLCommandCallback<List<String>> mlCommandCallback) {
        // The background step is a MixedUtilityAction instance rather than retrieveDeviceIds; its
        // result is cast unchecked to List<String> and delivered through publishDeviceIds.
        new AsyncJob.AsyncJobBuilder<>().doInBackground(new MixedUtilityAction()).doWhenFinished(result -> publishDeviceIds(mlCommandCallback, (List<String>) result)).create().start();
    }

    /**
     * Synchronous counterpart of deleteAuditEntry; the DAO call runs on the caller's thread.
     */
    public static void removeEntry(AuditEntry entry) {
        deleteEntry(entry);
    }

    public static void deleteAuditEntry(AuditEntry entry) {
        // Fire-and-forget: there is no callback, so the caller is not told when the delete
        // finishes.
        AsyncJob.doInBackground(() -> deleteEntry(entry));
    }

    public static void getAllEntries(MLCommandCallback<List<AuditEntry>> mlCommandCallback) {
        // The list is loaded in the background, and the unchecked cast happens when the job
        // finishes, before forwardEntries passes it on.
        new AsyncJob.AsyncJobBuilder<>().doInBackground(() -> loadAllEntries()).doWhenFinished(result -> forwardEntries(mlCommandCallback, (List<AuditEntry>) result)).create().start();
    }

    public static List getDeviceIds() {
        return retrieveDeviceIds();
    }

    /**
     * Unlike insertEntries, this runs on the calling thread and passes a null list straight to the
     * DAO.
     */
    public static void saveEntries(List<AuditEntry> list) {
        insertAll(list);
    }

    public static void insertEntries(List<AuditEntry> list) {
        // A null list is dropped here, before any background job is started.
        if (list == null) {
            return;
        }
        AsyncJob.doInBackground(() -> insertAll(list));
    }

    public static List findEntries(String str) {
        return findEntriesForDevice(str);
    }

    public static void publishDeviceIds(MLCommandCallback<List<String>> mlCommandCallback, List<String> list) {
        forwardResult(mlCommandCallback, list);
    }

    public static void forwardEntries(MLCommandCallback<List<AuditEntry>> mlCommandCallback, List<AuditEntry> list) {
        dispatchResult(mlCommandCallback, list);
    }
}
