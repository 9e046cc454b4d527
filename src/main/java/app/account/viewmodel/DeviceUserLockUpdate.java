/*
 * Given a lock, asks the view model's lock repository to sync the lock profile for the stored key,
 * and returns that call's result. DeviceUserSaveAction attaches it after the step built from
 * DeviceUserTokenLookup.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserLockUpdate extends Lambda<Object> implements Function1<Lock, Object> {
    public final String key;
    public final DeviceUserViewModel viewModel;

    public DeviceUserLockUpdate(DeviceUserViewModel deviceUserViewModel, String str) {
        super(1);
        this.viewModel = deviceUserViewModel;
        this.key = str;
    }

    @Override
    public final Object invoke(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "it");
        DeviceUserViewModel deviceUserViewModel = this.viewModel;
        return deviceUserViewModel.getLockRepository().syncLockProfile(this.key, lock);
    }
}
