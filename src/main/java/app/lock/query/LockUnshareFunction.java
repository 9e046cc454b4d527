/*
 * Receives the server call's outcome as an RxJava Notification, so error and completion signals
 * arrive as ordinary items and end with a completed Completable instead of failing the stream. On
 * a successful ApiResponse it returns the Completable from LockRepository.saveLock, so the caller
 * waits on that save.
 */
package app.lock.query;

import app.api.model.ApiResponse;
import com.evvelix.home.mlhome.data.model.Lock;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * After the server call, this sets the lock's device update, removes this token from the lock's
 * tokens and saves the lock. A missing or unsuccessful response returns io.reactivex.Completable.complete() and saves
 * nothing.
 */
public final class LockUnshareFunction extends Lambda implements Function1 {

    public final Lock lock;

    public final String token;

    public final LockRepository repository;

    public LockUnshareFunction(Lock lock, LockRepository lockRepository, String str) {
        super(1);
        this.lock = lock;
        this.token = str;
        this.repository = lockRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        io.reactivex.Notification result = (io.reactivex.Notification) obj;
        Intrinsics.checkNotNullParameter(result, "it");
        io.reactivex.Completable completable;
        // An onError or onComplete notification carries no value, so both take this early exit.
        if (result.getValue() == null) {
            return io.reactivex.Completable.complete();
        }
        ApiResponse response = (ApiResponse) result.getValue();
        if (response == null || !response.isSuccess()) {
            completable = io.reactivex.Completable.complete();
            Intrinsics.checkNotNull(completable);
        } else {
            LockRepository lockRepository = this.repository;
            Object value = result.getValue();
            Intrinsics.checkNotNull(value);
            ApiResponse successResponse = (ApiResponse) value;
            Lock.DeviceUpdate deviceUpdate;

            Lock.DeviceUpdate currentUpdate = (Lock.DeviceUpdate) successResponse.getData();
            // The update is kept only when present with a non-null device id; otherwise the lock's
            // deviceUpdate is set to null, so for example a reply whose data has a null id
            // overwrites any earlier update.
            if (currentUpdate == null || currentUpdate.getDeviceId() == null) {
                deviceUpdate = null;
            } else {
                Object value2 = result.getValue();
                Intrinsics.checkNotNull(value2);
                deviceUpdate = (Lock.DeviceUpdate) ((ApiResponse) value2).getData();
            }
            Lock lock = this.lock;
            // The passed Lock is mutated in place before saving, so the caller's instance reflects
            // the change whether or not the save completes.
            lock.deviceUpdate = deviceUpdate;
            ArrayList<String> arrayList = lock.deviceInfo.pendingAcks;
            if (arrayList != null) {
                // ArrayList.remove(Object) drops only the first occurrence and does nothing if the
                // token is absent; a null list is skipped.
                arrayList.remove(this.token);
            }
            completable = lockRepository.saveLock(lock);
        }
        return completable;
    }
}
