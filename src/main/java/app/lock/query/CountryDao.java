/*
 * Declares country storage: a Flowable of all rows, single inserts, and clearing.
 */
package app.lock.query;

import app.api.model.MLCountry;

import java.util.List;

public interface CountryDao {

    io.reactivex.Flowable<List<MLCountry>> getAll();

    void insert(MLCountry country);

    void clear();
}
