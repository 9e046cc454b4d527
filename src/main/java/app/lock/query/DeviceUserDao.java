package app.lock.query;

import app.api.model.DeviceUser;

import java.util.List;

/**
 * device_users table access. The io.reactivex.Completable methods do their write when subscribed;
 * insert and deleteByUserId write at once.
 */
public interface DeviceUserDao {
    void deleteByUserId(String userId);

    io.reactivex.Completable updateAsync(DeviceUser user);

    /** Deletes the user's row when subscribed. */
    io.reactivex.Completable findByUserId(String userId);

    io.reactivex.Completable deleteAll();

    io.reactivex.Completable insertAsync(DeviceUser user);

    void insert(DeviceUser user);

    io.reactivex.Flowable<List<DeviceUser>> getAll();
}
