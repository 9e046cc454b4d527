/*
 * Runnable that, when run, tells the device-user view model that access was added. It publishes a
 * USER_ACCESS_ADDED update for the stored user.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import model.DeviceUser;

import kotlin.jvm.internal.Intrinsics;

public final class UserAccessAddRunnable implements q6.a_2 {
    public final DeviceUserViewModel viewModel;
    public final DeviceUser user;
    public final Lock lock;

    public UserAccessAddRunnable(DeviceUserViewModel deviceUserViewModel, DeviceUser deviceUser, Lock lock) {
        this.viewModel = deviceUserViewModel;
        this.user = deviceUser;
        this.lock = lock;
    }

    @Override
    public final void run() {
        DeviceUserViewModel deviceUserViewModel = this.viewModel;
        // The view model, user and lock are each null-checked on every run, so a missing value
        // stops the publish.
        Intrinsics.checkNotNullParameter(deviceUserViewModel, "this$0");
        DeviceUser deviceUser = this.user;
        Intrinsics.checkNotNullParameter(deviceUser, "$user");
        Lock lock = this.lock;
        Intrinsics.checkNotNullParameter(lock, "$lock");
        // Only the user and action go into the update. The true flag matches the other
        // access-added runnables in this package.
        deviceUserViewModel.publish(new DeviceUserViewModel.UserUpdate(deviceUser, DeviceUserViewModel.Action.USER_ACCESS_ADDED, null, 8), true);
    }
}
