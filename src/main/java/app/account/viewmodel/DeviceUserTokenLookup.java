/*
 * Given a token, which it only null-checks, looks the stored key up in the lock repository's DAO.
 * If the result is a t6.c_2, it returns that result's a(); otherwise it wraps the result in a new
 * x6.h_2.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserTokenLookup extends Lambda<Object> implements Function1<String, Object> {
    public final String key;
    public final DeviceUserViewModel viewModel;

    public DeviceUserTokenLookup(DeviceUserViewModel deviceUserViewModel, String str) {
        super(1);
        this.viewModel = deviceUserViewModel;
        this.key = str;
    }

    @Override
    public final Object invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        A6.a_2 findById = this.viewModel.lockRepository.lockDao.findById(this.key);
        if ((Object) findById instanceof t6.c_2) {
            return ((t6.c_2) (Object) findById).a();
        }
        return new x6.h_2<>(findById);
    }
}
