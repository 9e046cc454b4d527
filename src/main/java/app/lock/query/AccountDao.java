package app.lock.query;

import app.api.model.Account;

import java.util.List;

/**
 * Account table access; the implementation runs insert and update each inside its own transaction.
 */
public interface AccountDao {
    io.reactivex.Flowable<List<Account>> getAll();
    void insert(Account inAccount);
    io.reactivex.Completable clearAccounts();
    void update(Account account);
    /** Removes the stored account with this account id. */
    io.reactivex.Completable deleteAccount(String accountId);
}
