/*
 * Callback that, when run, publishes a USER_ACCESS_ADDED update for the captured device user
 * through the device-user view model.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import model.DeviceUser;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAccessGrantRunnable implements q6.a_2 {
    public final DeviceUserViewModel viewModel;
    public final DeviceUser deviceUser;
    public final Lock lock;

    public DeviceAccessGrantRunnable(DeviceUserViewModel deviceUserViewModel, DeviceUser deviceUser, Lock lock) {
        this.viewModel = deviceUserViewModel;
        this.deviceUser = deviceUser;
        this.lock = lock;
    }

    @Override
    public final void run() {
        DeviceUserViewModel deviceUserViewModel = this.viewModel;
        // These checks run on the captured fields each time run is called, so a null view model,
        // user or lock fails here rather than at construction.
        Intrinsics.checkNotNullParameter(deviceUserViewModel, "this$0");
        DeviceUser deviceUser = this.deviceUser;
        Intrinsics.checkNotNullParameter(deviceUser, "$deviceUser");
        Lock lock = this.lock;
        Intrinsics.checkNotNullParameter(lock, "$lock");
        // The update carries only the user and the action. publish gets true as its second
        // argument, as in the other access-added runnables in this package.
        deviceUserViewModel.publish(new DeviceUserViewModel.UserUpdate(deviceUser, DeviceUserViewModel.Action.USER_ACCESS_ADDED, null, 8), true);
    }
}
