/*
 * Android job service that, when the system starts a job, rebuilds a transport event from the
 * job's extras and queues it on the runtime scheduler's executor as a ScheduleTask. It returns
 * true so the system treats the job as still running after onStartJob returns. Before that,
 * onStartJob and onStopJob read storage counts through StorageUtils and log an EventLogger entry
 * whenever the two counts differ. The overridden context accessors and getResources each build a
 * StorageReport and log its six entries on the same kind of mismatch, then defer to the
 * superclass. Because of this, every getBaseContext call made inside this class also runs that
 * check.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import internal.StorageCounts;
import internal.StorageReport;
import internal.EventLogger;
import internal.StorageInfo;
import internal.LogEvent;
import internal.StorageUtils;
import internal.Priority;
import internal.JobSchedulingParams;
import internal.SchedulerComponent;
import internal.ScheduleTask;
import internal.TransportEventImpl;
import internal.TransportEvent;
import internal.PriorityMapper;
import internal.ContextProvider;
import internal.TransportRuntime;
import internal.TransportRuntimeHolder;

public class JobInfoSchedulerService  extends JobService
{
    @Override
    public boolean onStartJob(final JobParameters params) {
        // This calls the overridden getBaseContext below, so its own report check runs before the
        // application context is taken. A null base leaves ap null and skips the count check.
        Context ap = getBaseContext();
        if (ap != null) {
            ap = ap.getApplicationContext();
        }
        else {
            ap = null;
        }
        if (ap != null) {
            // The number of files in the app's private storage is passed to readCounts. The entry,
            // with kind 64, is logged only when the first and second counts disagree.
            StorageCounts counts = StorageUtils.readCounts(ap, ap.fileList().length);
            int i = counts.getFirstCount();
            int messageKey = counts.getSecondCount();
            if (messageKey != i) {
                EventLogger.log(-820203439, new LogEvent(messageKey, i, 64));
            }
        }
        // The context is fetched again rather than reused, so the overridden accessors run their
        // checks a second time.
        ap = getBaseContext();
        if (ap != null) {
            ap = ap.getApplicationContext();
        }
        else {
            ap = null;
        }
        if (ap != null) {
            // This check starts from 0. On a mismatch it attaches the info's describe() text as
            // the only list entry and uses kind 256.
            StorageInfo info = StorageUtils.readInfo(new ContextProvider(ap), 0);
            int i = info.getFirstCount();
            int messageKey = info.getSecondCount();
            if (messageKey != i) {
                List<String> key = new ArrayList<String>();
                key.add(info.describe());
                EventLogger.log(-820203439, new LogEvent(messageKey, i, 256, key));
            }
        }
        // Keys missing from the bundle come back as null strings and 0 ints. An absent priority
        // therefore reaches fromCode as 0, and attemptNumber becomes 0.
        final String backendName = params.getExtras().getString("backendName");
        final String extra = params.getExtras().getString("extras");
        final int priorityInt = params.getExtras().getInt("priority");
        final int attemptNumber = params.getExtras().getInt("attemptNumber");
        // initialize runs before instance is read. If instance is still null at that point, the
        // job fails with IllegalStateException instead of scheduling.
        TransportRuntimeHolder.initialize(this.getApplicationContext());
        final TransportEventImpl.Builder builder = new TransportEventImpl.Builder();
        // The builder's priority starts at DEFAULT and is then replaced by the priority mapped
        // from the extras.
        final Priority defaultPriority = Priority.DEFAULT;
        Objects.requireNonNull(defaultPriority, "Null priority");
        builder.priority = defaultPriority;
        final TransportEvent.Builder event = builder.setBackendName(backendName).setPriority(PriorityMapper.fromCode(priorityInt));
        // Extras travel through the job bundle as a Base64 string and are decoded back to bytes
        // with the DEFAULT flags. With no string, the event gets no extras.
        if (extra != null) {
            event.setExtras(Base64.decode(extra, Base64.DEFAULT));
        }
        final TransportRuntime runtime = TransportRuntimeHolder.instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        final SchedulerComponent scheduler = runtime.getComponent().scheduler;
        final TransportEvent transportEvent = event.build();
        final JobSchedulingParams jobSchedulingParams = new JobSchedulingParams(this, params);
        // The task is only queued here, so onStartJob returns true before the event is processed.
        scheduler.executor.execute(new ScheduleTask(scheduler, transportEvent, attemptNumber, jobSchedulingParams));
        return true;
    }
    
    @Override
    public void attachBaseContext(final Context newBase) {
        // A random non-negative seed below Integer.MAX_VALUE feeds the report. On a mismatch, all
        // six entries are logged with code 0 and kind 1, before the base context is attached.
        StorageReport report = StorageUtils.createReport(new Random().nextInt(Integer.MAX_VALUE));
        int i = report.getFirstCount();
        int messageKey = report.getSecondCount();
        if (messageKey != i) {
            List<String> key = new ArrayList<String>();
            key.add(report.getEntry0());
            key.add(report.getEntry1());
            key.add(report.getEntry2());
            key.add(report.getEntry3());
            key.add(report.getEntry4());
            key.add(report.getEntry5());
            EventLogger.log(0, new LogEvent(messageKey, i, 1, key));
        }
        super.attachBaseContext(newBase);
    }
    
    @Override
    public Context getApplicationContext() {
        // This is the same check as in attachBaseContext but with a fixed seed of 0. It runs on
        // every call, including calls from other framework code.
        StorageReport report = StorageUtils.createReport(0);
        int i = report.getFirstCount();
        int messageKey = report.getSecondCount();
        if (messageKey != i) {
            List<String> key = new ArrayList<String>();
            key.add(report.getEntry0());
            key.add(report.getEntry1());
            key.add(report.getEntry2());
            key.add(report.getEntry3());
            key.add(report.getEntry4());
            key.add(report.getEntry5());
            EventLogger.log(0, new LogEvent(messageKey, i, 1, key));
        }
        return super.getApplicationContext();
    }
    
    @Override
    public Context getBaseContext() {
        StorageReport report = StorageUtils.createReport(0);
        int i = report.getFirstCount();
        int messageKey = report.getSecondCount();
        if (messageKey != i) {
            List<String> key = new ArrayList<String>();
            key.add(report.getEntry0());
            key.add(report.getEntry1());
            key.add(report.getEntry2());
            key.add(report.getEntry3());
            key.add(report.getEntry4());
            key.add(report.getEntry5());
            EventLogger.log(0, new LogEvent(messageKey, i, 1, key));
        }
        return super.getBaseContext();
    }
    
    @Override
    public Resources getResources() {
        // The resource report takes a fresh random seed on each call and a second argument of 1.
        // It logs the same six entries on a mismatch.
        StorageReport report = StorageUtils.createResourceReport(new Random().nextInt(Integer.MAX_VALUE), 1);
        int i = report.getFirstCount();
        int messageKey = report.getSecondCount();
        if (messageKey != i) {
            List<String> key = new ArrayList<String>();
            key.add(report.getEntry0());
            key.add(report.getEntry1());
            key.add(report.getEntry2());
            key.add(report.getEntry3());
            key.add(report.getEntry4());
            key.add(report.getEntry5());
            EventLogger.log(0, new LogEvent(messageKey, i, 1, key));
        }
        return super.getResources();
    }
    
    @Override
    public boolean onStopJob(final JobParameters params) {
        // This mirrors the first check in onStartJob but logs under a different code. Returning
        // true asks the system to reschedule the stopped job.
        Context ap = getBaseContext();
        if (ap != null) {
            ap = ap.getApplicationContext();
        }
        else {
            ap = null;
        }
        if (ap != null) {
            StorageCounts counts = StorageUtils.readCounts(ap, ap.fileList().length);
            int i = counts.getFirstCount();
            int messageKey = counts.getSecondCount();
            if (messageKey != i) {
                EventLogger.log(-529637213, new LogEvent(messageKey, i, 64));
            }
        }
        return true;
    }
}
