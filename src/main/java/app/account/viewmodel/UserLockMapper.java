/*
 * For a device user, builds a UserAccessRequest from the user's id and the captured lock's GUID,
 * then asks the view model to grant that access. It attaches a UserAccessGranted step for the same
 * user and lock through k and returns the result.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;
import com.evvelix.home.mlhome.viewmodel.UserAccessGranted;

import model.DeviceUser;
import model.UserAccessRequest;
import app.lock.callbacks2.SwitchedRequestFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserLockMapper extends Lambda<m6.q_2> implements Function1<DeviceUser, m6.q_2> {
    public final Lock lock;
    public final DeviceUserViewModel viewModel;

    public UserLockMapper(Lock lock2, DeviceUserViewModel deviceUserViewModel) {
        super(1);
        this.lock = lock2;
        this.viewModel = deviceUserViewModel;
    }

    @Override
    public final m6.q_2 invoke(DeviceUser deviceUser) {
        Intrinsics.checkNotNullParameter(deviceUser, "user");
        UserAccessRequest userAccessRequest = new UserAccessRequest(deviceUser.getUserId(), this.lock.lockGuid);
        DeviceUserViewModel deviceUserViewModel = this.viewModel;
        // A new UserAccessGranted is created for each call's user, so each user in a sequence gets
        // its own follow-up tied to the same lock.
        return deviceUserViewModel.grantAccess(userAccessRequest).k(new SwitchedRequestFunction(5, new UserAccessGranted(deviceUserViewModel, deviceUser, this.lock)));
    }
}
