/*
 * Defines the contract for storing a token record and reading it back as a Single.
 */
package app.lock.query;

import app.api.model.VhapiToken;

public interface VhapiTokenDao {
    void insertToken(VhapiToken vhapiToken);

    io.reactivex.Single observeToken();
}
