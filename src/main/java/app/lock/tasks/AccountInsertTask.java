package app.lock.tasks;

import app.api.model.Account;
import app.api.model.VaultAppError;
import app.lock.query.AccountTimeZoneRepository;
import app.lock.query.Decryptor;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stores an account that is not stored yet, with the same fields BleConnectJob passes through the
 * Decryptor when it updates a stored one, and emits the account it was given.
 */
public final class AccountInsertTask implements ObservableOnSubscribe<Account> {
    public final AccountTimeZoneRepository repository;
    public final Account account;

    public AccountInsertTask(AccountTimeZoneRepository repository, Account account) {
        this.repository = repository;
        this.account = account;
    }

    @Override
    public final void subscribe(ObservableEmitter<Account> emitter) {
        Decryptor decryptor = repository.decryptor;
        try {
            String accountId = decryptor.decrypt(account.accountId);
            if (accountId == null) {
                emitter.onError(new VaultAppError(VaultAppErrorType.KEYSTORE_FAILURE_ERROR, null, null, 6));
                return;
            }
            repository.dataSource.insert(new Account(account.tableId, accountId, decryptor.decrypt(account.email), account.country,
                    decryptor.decrypt(account.phone), account.name, account.acceptTou, account.lastLanguage, account.optIn));
            emitter.onNext(account);
        } catch (Exception error) {
            emitter.onError(error);
        }
    }
}
