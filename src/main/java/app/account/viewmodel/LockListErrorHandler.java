/*
 * Passes any throwable to the listener's onLockListError after a null check, then returns Unit. It
 * holds only the listener, so one instance can take repeated errors.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.LockListListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LockListErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final LockListListener viewModel;

    public LockListErrorHandler(LockListListener lockListListener) {
        super(1);
        this.viewModel = lockListListener;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "it");
        this.viewModel.onLockListError(th);
        return Unit.INSTANCE;
    }
}
