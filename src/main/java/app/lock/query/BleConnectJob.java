/*
 * Does one of two unrelated jobs, depending on which interface method is called, and what owner
 * and payload hold changes with that choice. For subscribe, owner must be an
 * AccountTimeZoneRepository and payload an Account. For doOnBackground, owner must be a
 * GattCallback and payload a BluetoothGatt. A mismatched pair fails with ClassCastException at the
 * first cast.
 */
package app.lock.query;

import android.bluetooth.BluetoothGatt;

import app.api.model.Account;
import app.api.model.VaultAppError;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;
import com.evvelix.mlbluetoothsdk.producttools.GattCallback;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

public final class BleConnectJob implements io.reactivex.ObservableOnSubscribe, AsyncJob.OnBackgroundJob {

    public final Object owner;
    public final Object payload;

    // Decrypts the stored account fields and saves the decrypted copy
    @Override
    public void subscribe(io.reactivex.ObservableEmitter emitter) {
        AccountTimeZoneRepository parent = (AccountTimeZoneRepository) this.owner;
        Account inAccount = (Account) this.payload;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "this$0");
        Decryptor decryptor = parent.decryptor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inAccount, "$inAccount");
        try {
            // Only a null account id counts as a key-store failure; null results for email and
            // phone are stored as they come.
            String accountId = decryptor.decrypt(inAccount.accountId);
            if (accountId == null) {
                VaultAppError error = new VaultAppError(VaultAppErrorType.KEYSTORE_FAILURE_ERROR, null, null, 6);
                emitter.onError(error);
            } else {
                String tableId = inAccount.tableId;
                String country = inAccount.country;
                Boolean optIn = inAccount.optIn;
                String lastLanguage = inAccount.lastLanguage;
                Boolean acceptTou = inAccount.acceptTou;
                String email = decryptor.decrypt(inAccount.email);
                String phone = decryptor.decrypt(inAccount.phone);
                String name = inAccount.name;
                // Table id, country, name, flags and language are copied unchanged; only account
                // id, email and phone take decrypted values.
                Account outAccount = new Account(tableId, accountId, email, country, phone, name, acceptTou, lastLanguage, optIn);
                parent.dataSource.update(outAccount);
                // Emits the input account, not the decrypted copy just saved.
                emitter.onNext(inAccount);
            }
        } catch (Exception error2) {
            // Failures from decryption or from the update both end the stream here rather than
            // escaping subscribe.
            emitter.onError(error2);
        }
    }

    @Override
    public void doOnBackground() {
        GattCallback callback = (GattCallback) this.owner;
        BluetoothGatt it = (BluetoothGatt) this.payload;
        GattCallback.startProductSession(callback, it);
    }

    public BleConnectJob(Object o, Object o2) {

        this.owner = o;
        this.payload = o2;
    }
}
