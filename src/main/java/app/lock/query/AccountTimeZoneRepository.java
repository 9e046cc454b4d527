/*
 * Reads stored accounts from an AccountDao as a stream and decrypts their id, e-mail and phone
 * through a Decryptor. It offers save, delete and sign-out operations built on that stream.
 * getAccount uses getDecryptedAccounts to look up a stored account by id before it chooses which
 * task object to run. deleteAccount and signOut each get a token from the vault, call the server,
 * and pass the response to removeStored, which deletes the local row only on a success status. The
 * api and vault fields are set only by the four-argument constructor, so the delete and sign-out
 * paths need that constructor.
 */
package app.lock.query;

import app.api.model.Account;
import app.lock.functions.FunctionAdapter;
import app.lock.tasks.AccountInsertTask;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class AccountTimeZoneRepository {
    public final AccountDao dataSource;
    public final Decryptor decryptor;
    /**
     * PublishSubject keeps no replay, so a subscriber sees only the Unit signals pushed after it
     * subscribes.
     */
    public final io.reactivex.subjects.PublishSubject<Unit> updates;

    /**
     * Each list the DAO's flowable emits is decrypted in flatMap and passed on as one list, so
     * downstream gets one decrypted list per DAO emission.
     */
    public final io.reactivex.Observable<List<Account>> getDecryptedAccounts() {
        io.reactivex.Flowable accounts = dataSource.getAll();
        io.reactivex.Observable source = accounts.toObservable();
        // Replaces each stored account by a copy with id, e-mail and phone decrypted
        final class DecryptAccounts extends Lambda implements Function1 {
            DecryptAccounts() {
                super(1);
            }

            @Override
            public final Object invoke(Object accounts2) {
                Account decryptedAccount;
                List<Account> encryptedAccounts = (List<Account>) accounts2;
                Intrinsics.checkNotNullParameter(encryptedAccounts, "encryptedAccounts");
                List<Account> decryptedAccounts = encryptedAccounts;
                int index = 0;
                // Entries are replaced in place in the list the DAO emitted, so the list returned
                // is that same object and not a copy.
                for (Object item : decryptedAccounts) {
                    int index2 = index++;
                    decryptedAccount = null;
                    // index2 is negative only if the int counter wraps past Integer.MAX_VALUE;
                    // throwIndexOverflow then raises, so the throw null after it is never reached.
                    if (index2 < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Account account = (Account) item;
                    AccountTimeZoneRepository repository = AccountTimeZoneRepository.this;
                    String accountId = account.accountId;
                    Decryptor dc = repository.decryptor;
                    String decryptedId;
                    decryptedId = dc.decrypt(accountId);
                    // When the id decrypts to null, the entry is left as stored with its encrypted
                    // values, and its e-mail and phone are not decrypted at all.
                    if (decryptedId != null) {
                        String tableId = account.tableId;
                        String country = account.country;
                        Boolean optIn = account.optIn;
                        Boolean acceptTou = account.acceptTou;
                        String lastLanguage = account.lastLanguage;
                        String email = dc.decrypt(account.email);
                        String phone = dc.decrypt(account.phone);
                        String name = account.name;
                        // The copy keeps tableId, country, name, both flags and the last language
                        // unchanged. Argument order puts the decrypted id second, e-mail third and
                        // phone fifth.
                        decryptedAccount = new Account(tableId, decryptedId, email, country, phone, name, acceptTou, lastLanguage, optIn);
                    }
                    if (decryptedAccount != null) {
                        decryptedAccounts.set(index2, decryptedAccount);
                    }
                }
                // Wrapping the list in just makes flatMap emit exactly one list for each DAO
                // emission.
                io.reactivex.Observable data = io.reactivex.Observable.just(decryptedAccounts);
                return data;
            }
        }
        DecryptAccounts decrypt = new DecryptAccounts();
        return source.flatMap(new FunctionAdapter(1, decrypt));
    }

    public final io.reactivex.Observable<Account> getAccount(Account inAccount) {
        Intrinsics.checkNotNullParameter(inAccount, "inAccount");
        // Each getAccount call subscribes to the decrypted stream on its own.
        io.reactivex.Observable<List<Account>> accounts = getDecryptedAccounts();
        // Saves the account over a stored one with the same id, or as a new one
        final class FindAccount extends Lambda implements Function1 {
            FindAccount() {
                super(1);
            }

            @Override
            public final Object invoke(Object list) {
                List<Account> l = (List<Account>) list;
                Intrinsics.checkNotNullParameter(l, "list");
                Iterator<Account> bb = l.iterator();
                Account match = null;
                for (;;) {
                    boolean nxtAcc = bb.hasNext();
                    if (!nxtAcc)
                        break;
                    Account next = bb.next();
                    // areEqual is null-safe, so two null ids count as a match. The first match
                    // wins, and later accounts with the same id are ignored.
                    if (Intrinsics.areEqual(inAccount.accountId, next.accountId)) {
                        match = next;
                        break;
                    }
                }
                io.reactivex.Observable data;
                if (match != null) {
                    String tableId = match.tableId;
                    Account a2 = inAccount;
                    // The caller's own object is changed here: it takes the stored row's tableId,
                    // so the task that follows works with the stored row's key.
                    a2.tableId = tableId;
                    BleConnectJob dx = new BleConnectJob(AccountTimeZoneRepository.this, a2);
                    data = io.reactivex.Observable.create(dx);
                } else {
                    // When no match is found, the caller's account goes to AccountInsertTask
                    // unchanged.
                    AccountInsertTask dx = new AccountInsertTask(AccountTimeZoneRepository.this, inAccount);
                    data = io.reactivex.Observable.create(dx);
                }
                return data;
            }
        }
        FindAccount find = new FindAccount();
        io.reactivex.Observable results = accounts.flatMap(new FunctionAdapter(1, find));
        // Only the first item the chosen task emits is passed on, and the upstream is then
        // disposed, so later DAO emissions do not start the task again. An upstream that completes
        // empty gives NoSuchElementException.
        return results.firstOrError().toObservable();
    }

    public AccountTimeZoneRepository(AccountDao dataSource, Decryptor decryptor) {
        this.dataSource = dataSource;
        this.decryptor = decryptor;
        io.reactivex.subjects.PublishSubject<Unit> subject = io.reactivex.subjects.PublishSubject.create();
        this.updates = subject;
    }

    /** The server side of deleting an account and signing it out here, with its session token. */
    public app.injection.MobileApiHolder api;
    /**
     * Supplies the token for each server call. It stays null unless the four-argument constructor
     * ran.
     */
    public app.api.VaultRepository vault;

    public AccountTimeZoneRepository(AccountDao dataSource, Decryptor decryptor, app.injection.MobileApiHolder api, app.api.VaultRepository vault) {
        // Delegating keeps the DAO, the decryptor and the updates subject set up the same way in
        // both constructors.
        this(dataSource, decryptor);
        this.api = api;
        this.vault = vault;
    }

    /** Deletes the account on the server (accounts/remove); once the server has, its stored row goes too. Emits the id. */
    public final io.reactivex.Observable<String> deleteAccount(String accountId) {
        // The remove request is built only after the token arrives, and removeStored runs once for
        // each server response.
        return vault.getToken("")
                .flatMap(token -> api.mobileApiClient.removeAccount("application/json;charset=UTF-8", token, "1.15.0.2", new app.api.model.DetailsRequest(accountId)))
                .flatMap(response -> removeStored(accountId, response));
    }

    /**
     * Signs this phone (the user name it signed in under) out of the account on the server (vhclients/remove); once
     * the server has, the account's stored row goes. Emits the id.
     */
    public final io.reactivex.Observable<String> signOut(String accountId) {
        // The user name is read when signOut is called, not when the result is subscribed, so a
        // later change to the stored value is not seen by this call.
        String username = decryptor.prefs.getString("user_guid", "");
        return vault.getToken("")
                .flatMap(token -> app.api.VaultApi.ApiDefaults.callRemoveVhClient(api.mobileApiClient, token, new app.api.model.SignOutRequest(accountId, username)))
                .flatMap(response -> removeStored(accountId, response));
    }

    /** Removes the stored account once the server reports success; otherwise the server's first error is thrown. */
    private io.reactivex.Observable<String> removeStored(String accountId, app.api.model.ApiResponse<?> response) {
        // Any status that fromInt maps to something other than STATUS_SUCCESS is treated as a
        // failure.
        if (com.evvelix.home.mlhome.data.model.enums.ResponseStatus.Companion.fromInt(response.getStatus()) != com.evvelix.home.mlhome.data.model.enums.ResponseStatus.STATUS_SUCCESS) {
            // toErrors turns the response's error into a list, and only its first element is used.
            // If the list is empty, a VaultAppError of type UNKNOWN_ERROR carrying the response
            // message is emitted instead.
            app.api.model.VaultAppError error = (app.api.model.VaultAppError) kotlin.collections.CollectionsKt.firstOrNull(app.lock.util.VaultErrorMapper.Companion.toErrors(response.getError(), false, null));
            return io.reactivex.Observable.error(error != null ? error : new app.api.model.VaultAppError(com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType.UNKNOWN_ERROR, null, response.getMessage(), 2));
        }
        // andThen subscribes to just(accountId) only after the delete completes, so the id is
        // emitted only once the row is gone. A delete error stops the id from being emitted.
        return dataSource.deleteAccount(accountId).andThen(io.reactivex.Observable.just(accountId));
    }
}
