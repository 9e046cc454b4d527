/*
 * Turns a stream of sign-in statuses into a stream of Unit, handing each status to the home
 * activity as it passes through this RxJava mapping step.
 */
package app.home.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

/**
 * Forwards each sign-in status to HomeActivity.handleAccountState and returns Unit.INSTANCE. A value of
 * another type throws ClassCastException.
 */
public final class InviteStateHandler implements Function {
    public final HomeActivity activity;

    public InviteStateHandler(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final Object apply(Object value) {
        AccountViewModel.SignedInStatus signInStatus = (AccountViewModel.SignedInStatus) value;
        // A null status is rejected with an exception before the activity is called.
        Intrinsics.checkNotNullParameter(signInStatus, "it");
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
        this.activity.handleAccountState(signInStatus);
        return Unit.INSTANCE;
    }
}
