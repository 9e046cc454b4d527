/*
 * Ignores its argument and builds a retried chain for the stored key. A token is fetched from the
 * account repository, DeviceUserTokenLookup looks the key up, and DeviceUserLockUpdate syncs the
 * lock profile. The chain is passed to AppNavigator.retry and that result is returned.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import app.lock.callbacks2.ProductAdapter;
import app.lock.callbacks2.PredicateAdapter;
import app.lock.util.AppNavigator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserSaveAction extends Lambda<Object> implements Function1<M6.h_2, Object> {
    public final String key;
    public final DeviceUserViewModel viewModel;

    public DeviceUserSaveAction(DeviceUserViewModel deviceUserViewModel, String str) {
        super(1);
        this.viewModel = deviceUserViewModel;
        this.key = str;
    }

    @Override
    public final Object invoke(M6.h_2 ignored) {
        Intrinsics.checkNotNullParameter(ignored, "<anonymous parameter 0>");
        DeviceUserViewModel deviceUserViewModel = this.viewModel;
        // The lookup is attached to the token fetch first, and the profile sync is attached after
        // it, so the sync sits downstream of the lookup.
        m6.q_2 flatMap = new z6.s_2<>(deviceUserViewModel.accountRepository.fetchToken(""), new ProductAdapter(9, new DeviceUserTokenLookup(deviceUserViewModel, this.key))).k(new PredicateAdapter(10, new DeviceUserLockUpdate(deviceUserViewModel, this.key)));
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap(...)");
        return AppNavigator.retry(flatMap, null, 2L, 0L, 29);
    }
}
