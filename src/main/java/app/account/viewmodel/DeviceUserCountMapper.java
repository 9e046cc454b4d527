/*
 * Takes an integer, checks only that it is non-null, and returns the view model's user count for
 * the key stored at construction. This lets a step that emits an integer continue with that count
 * lookup.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserCountMapper extends Lambda<Object> implements Function1<Integer, Object> {
    public final String key;
    public final DeviceUserViewModel viewModel;

    public DeviceUserCountMapper(DeviceUserViewModel deviceUserViewModel, String str) {
        super(1);
        this.viewModel = deviceUserViewModel;
        this.key = str;
    }

    @Override
    public final Object invoke(Integer num) {
        Intrinsics.checkNotNullParameter(num, "it");
        return this.viewModel.fetchUserCount(this.key);
    }
}
