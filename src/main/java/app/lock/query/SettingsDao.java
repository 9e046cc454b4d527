/*
 * Declares time-zone storage: a Flowable of all rows, single inserts, and clearing.
 */
package app.lock.query;

import app.api.model.MLTimeZone;

import java.util.List;

public interface SettingsDao {

    io.reactivex.Flowable<List<MLTimeZone>> getAll();

    void insert(MLTimeZone inTimeZone);

    void clear();
}
