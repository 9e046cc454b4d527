package app.lock.query;

import app.api.model.Account;

import java.util.List;

/**
 * Account table access; the implementation runs insert and update each inside its own transaction.
 */
public interface AccountDao {
    w6.e_2<List<Account>> getAll();
    void insert(Account inAccount);
    v6.d_2 clearAccounts();
    void update(Account account);
}
