package app.home.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

/**
 * Forwards each sign-in status to HomeActivity.handleAccountState and returns Unit.INSTANCE. A value of
 * another type throws ClassCastException.
 */
public final class InviteStateHandler extends Lambda implements Function1 {
    public final HomeActivity activity;

    public InviteStateHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object value) {
        AccountViewModel.SignInStatus signInStatus = (AccountViewModel.SignInStatus) value;
        Intrinsics.checkNotNullParameter(signInStatus, "it");
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
        this.activity.handleAccountState(signInStatus);
        return Unit.INSTANCE;
    }
}
