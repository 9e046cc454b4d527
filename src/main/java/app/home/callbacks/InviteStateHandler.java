package app.home.callbacks;

import M6.o_2;

import Z6.k_2;
import Z6.l_2;

import com.evvelix.home.mlhome.activity.HomeActivity;
import com.evvelix.home.mlhome.viewmodel.AccountViewModel;

/**
 * Forwards each sign-in status to HomeActivity.handleAccountState and returns o_2.a. A value of
 * another type throws ClassCastException.
 */
public final class InviteStateHandler extends l_2 implements Y6.l_2 {
    public final HomeActivity activity;

    public InviteStateHandler(HomeActivity homeActivity) {
        super(1);
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object value) {
        AccountViewModel.SignInStatus signInStatus = (AccountViewModel.SignInStatus) value;
        k_2.f(signInStatus, "it");
        int defaultIndex = HomeActivity.DEFAULT_INDEX;
        this.activity.handleAccountState(signInStatus);
        return o_2.a;
    }
}
