package app.lock.query;

import app.api.model.Account;
import app.lock.functions.FunctionAdapter;
import app.lock.functions.MapperAdapter;
import app.lock.tasks.AccountInsertTask;
import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;
import M6.Unit;

import java.util.Iterator;
import java.util.List;

/**
 * Reads accounts from AccountDao and hands them on with id, e-mail and phone passed through the
 * Decryptor.
 */
public final class AccountTimeZoneRepository {
    public final AccountDao dataSource;
    public final Decryptor decryptor;
    public final K6.b_2<Unit> updates;

    /**
     * Each emitted list is changed in place. Entries are replaced inside the same List object the
     * DAO emitted, and that same list is emitted on.
     */
    public final m6.Observable<List<Account>> getDecryptedAccounts() {
        w6.e_2 accounts = dataSource.getAll();
        m6.Observable source = new z6.u_2<>(accounts);
        // Replaces each stored account by a copy with id, e-mail and phone decrypted
        final class DecryptAccounts extends Lambda implements Function1 {
            DecryptAccounts() {
                super(1);
            }

            @Override
            public final Object invoke(Object accounts2) {
                Account decryptedAccount;
                List<Account> encryptedAccounts = (List<Account>) accounts2;
                Intrinsics.f(encryptedAccounts, "encryptedAccounts");
                List<Account> decryptedAccounts = encryptedAccounts;
                int index = 0;
                for (Object item : decryptedAccounts) {
                    int index2 = index++;
                    decryptedAccount = null;
                    // index2 can only go negative after the counter overflows past
                    // Integer.MAX_VALUE entries.
                    if (index2 < 0) {
                        P4.b_2.s();
                        throw null;
                    }
                    Account account = (Account) item;
                    AccountTimeZoneRepository repository = AccountTimeZoneRepository.this;
                    String accountId = account.accountId;
                    Decryptor dc = repository.decryptor;
                    String decryptedId;
                    decryptedId = dc.decrypt(accountId);
                    // If the id decrypts to null, the stored entry is left as it is. Its e-mail
                    // and phone then stay as stored too.
                    if (decryptedId != null) {
                        String tableId = account.tableId;
                        String country = account.country;
                        Boolean optIn = account.optIn;
                        Boolean acceptTou = account.acceptTou;
                        String lastLanguage = account.lastLanguage;
                        // E-mail and phone are decrypted only after the id has decrypted. Every
                        // other field is copied unchanged, tableId included.
                        String email = dc.decrypt(account.email);
                        String phone = dc.decrypt(account.phone);
                        String name = account.name;
                        decryptedAccount = new Account(tableId, decryptedId, email, country, phone, name, acceptTou, lastLanguage, optIn);
                    }
                    if (decryptedAccount != null) {
                        decryptedAccounts.set(index2, decryptedAccount);
                    }
                }
                m6.Observable data = m6.Observable.m(decryptedAccounts);
                return data;
            }
        }
        DecryptAccounts decrypt = new DecryptAccounts();
        return source.k(new FunctionAdapter(1, decrypt));
    }

    /**
     * The lookup runs against the decrypted list, so inAccount.accountId is compared with
     * decrypted ids.
     */
    public final m6.Observable<Account> getAccount(Account inAccount) {
        Intrinsics.f(inAccount, "inAccount");
        m6.Observable<List<Account>> accounts = getDecryptedAccounts();
        // Saves the account over a stored one with the same id, or as a new one
        final class FindAccount extends Lambda implements Function1 {
            FindAccount() {
                super(1);
            }

            @Override
            public final Object invoke(Object list) {
                List<Account> l = (List<Account>) list;
                Intrinsics.f(l, "list");
                Iterator<Account> bb = l.iterator();
                Account match = null;
                for (;;) {
                    boolean nxtAcc = bb.hasNext();
                    if (!nxtAcc)
                        break;
                    Account next = bb.next();
                    if (Intrinsics.a(inAccount.accountId, next.accountId)) {
                        match = next;
                        break;
                    }
                }
                z6.d_2 data;
                // Only the first match counts. inAccount itself is changed: it takes over the
                // stored tableId before BleConnectJob gets it, so the caller sees the new tableId
                // too.
                if (match != null) {
                    String tableId = match.tableId;
                    Account a2 = inAccount;
                    a2.tableId = tableId;
                    BleConnectJob dx = new BleConnectJob(AccountTimeZoneRepository.this, a2);
                    data = new z6.d_2<>(dx);
                } else {
                    AccountInsertTask dx = new AccountInsertTask(AccountTimeZoneRepository.this, inAccount);
                    data = new z6.d_2<>(dx);
                }
                return data;
            }
        }
        FindAccount find = new FindAccount();
        m6.Observable results = accounts.k(new MapperAdapter(1, find));
        return new z6.m_2<>(results, null).f();
    }

    public AccountTimeZoneRepository(AccountDao dataSource, Decryptor decryptor) {
        this.dataSource = dataSource;
        this.decryptor = decryptor;
        K6.b_2<Unit> subject = new K6.b_2<>();
        this.updates = subject;
    }
}
