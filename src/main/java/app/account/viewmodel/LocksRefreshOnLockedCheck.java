/*
 * Scans a lock list and starts the lock repository's checker at most once per call, at the first
 * Bluetooth lock whose access is allowed now. An empty list, or one with no such lock, starts
 * nothing.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.viewmodel.LocksViewModel;

import app.lock.util.LockUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocksRefreshOnLockedCheck extends Lambda<Unit> implements Function1<List<? extends Lock>, Unit> {
    public final LocksViewModel viewModel;

    public LocksRefreshOnLockedCheck(LocksViewModel locksViewModel) {
        super(1);
        this.viewModel = locksViewModel;
    }

    @Override
    public final Unit invoke(List<? extends Lock> list) {
        // A null list fails this check before iteration begins.
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable) list;
        Iterator it = iterable.iterator();
        while (true) {
            if (it.hasNext()) {
                Lock lock = (Lock) it.next();
                // Both conditions must hold; a Bluetooth lock outside its allowed time is skipped.
                if (lock.isBluetoothLock && LockUtils.isAccessAllowedNow(lock)) {
                    this.viewModel.getLockRepository().startLockChecker();
                    // Stopping at the first match means that with three qualifying locks the
                    // checker is still started only once.
                    break;
                }
            } else {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
