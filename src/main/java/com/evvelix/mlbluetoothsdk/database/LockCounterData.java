/*
 * Reads, creates, stores and clears per-device lock counter rows through the DAO from DatabaseML;
 * some methods run on the calling thread and others queue AsyncJob background jobs. getLockCounter
 * queries in the background and hands the callback a counter, building one with a zero audit trail
 * counter when no row exists.
 */
package com.evvelix.mlbluetoothsdk.database;




import com.evvelix.mlbluetoothsdk.MLCommandCallback;
import com.evvelix.mlbluetoothsdk.database.dao.LockCounterDao;
import com.evvelix.mlbluetoothsdk.database.entities.LockCounter;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;


import java.util.Date;

public class LockCounterData {

    public static LockCounterDao lockCounterDao = DatabaseML.getInstance().lockCounterDao();

    private static LockCounter queryCounter(String str) {
        return DatabaseML.getInstance().lockCounterDao().getCounterForDevice(str);
    }

    private static void insertCounter(LockCounter lockCounter) {
        DatabaseML.getInstance().lockCounterDao().insertLockCounter(lockCounter);
    }

    /**
     * A null row means no stored counter: a new one is built, its insert is queued, and the
     * callback gets it without waiting for the insert to finish.
     */
    private static void resolveCounter(MLCommandCallback<LockCounter> mLCommandCallback, String str, LockCounter lockCounter) {
        if (lockCounter != null) {
            mLCommandCallback.result(lockCounter, null);
            return;
        }
        LockCounter buildLockCounter = buildLockCounter(str);
        AsyncJob.doInBackground(() -> insertCounter(buildLockCounter));
        mLCommandCallback.result(buildLockCounter, null);
    }

    private static void clearCounterForId(String str) {
        DatabaseML.getInstance().lockCounterDao().clearCounterForId(str);
    }

    private static void writeCounterIndex(String str, int idx) {
        // Each index write also stores the current time in epoch milliseconds.
        DatabaseML.getInstance().lockCounterDao().updateLockCounterForDeviceId(str, idx, new Date().getTime());
    }

    public static void clearCounterSync(String str) {
        clearCounterForId(str);
    }

    public static void updateCounterIndex(int i, String str) {
        writeCounterIndex(str, i);
    }

    /**
     * Starts at audit trail counter 0 with the current epoch-millisecond time; nothing is saved
     * here.
     */
    public static LockCounter buildLockCounter(String str) {
        LockCounter lockCounter = new LockCounter();
        lockCounter.deviceId = str;
        lockCounter.auditTrailCounter = 0;
        lockCounter.lastCheckedDate = new Date().getTime();
        return lockCounter;
    }

    public static void getOrCreateLockCounter(MLCommandCallback<LockCounter> mLCommandCallback, String str, LockCounter lockCounter) {
        resolveCounter(mLCommandCallback, str, lockCounter);
    }

    /**
     * Returns before the delete runs; clearCounterSync does the same delete on the calling thread.
     */
    public static void clearLockCounter(final String str) {
        AsyncJob.doInBackground(() -> clearCounterForId(str));
    }

    /**
     * Blocks on the insert like storeLockCounter; insertLockCounter queues the same insert
     * instead.
     */
    public static void saveLockCounter(final LockCounter lockCounter) {
        insertCounter(lockCounter);
    }

    private static void insertCounterDirect(final LockCounter lockCounter) {
        DatabaseML.getInstance().lockCounterDao().insertLockCounter(lockCounter);
    }

    public static void storeLockCounter(final LockCounter lockCounter) {
        insertCounterDirect(lockCounter);
    }

    public static LockCounter findLockCounter(String str) {
        return queryCounter(str);
    }

    /**
     * The query result, possibly null, reaches getOrCreateLockCounter from the finish handler.
     */
    public static void getLockCounter(String str, MLCommandCallback<LockCounter> mLCommandCallback) {
        new AsyncJob.AsyncJobBuilder<LockCounter>()
                .doInBackground(() -> queryCounter(str))
                .doWhenFinished(counter -> getOrCreateLockCounter(mLCommandCallback, str, counter))
                .create()
                .start();
    }

    public static void insertLockCounter(final LockCounter lockCounter) {
        AsyncJob.doInBackground(() -> insertCounterDirect(lockCounter));
    }

    /**
     * Takes deviceId first, unlike updateCounterIndex; AuditTrailIndexJob carries both to the
     * background write.
     */
    public static void updateLockCounterAuditTrailIndex(String str, int i) {
        AsyncJob.doInBackground(new AuditTrailIndexJob(str, i));
    }
}
