/*
 * Forwards a lock to the view model's updateLock with the stored optional id. The only constructor
 * sets that id to null, so every call passes null as the second argument.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocksSelectHandler extends Lambda<Unit> implements Function1<Lock, Unit> {
    public final Integer optionalId;
    public final LocksViewModel viewModel;

    public LocksSelectHandler(LocksViewModel locksViewModel) {
        super(1);
        this.viewModel = locksViewModel;
        this.optionalId = null;
    }

    @Override
    public final Unit invoke(Lock lock) {
        Intrinsics.checkNotNullParameter(lock, "it");
        this.viewModel.updateLock(lock, this.optionalId);
        return Unit.INSTANCE;
    }
}
