package com.evvelix.home.mlhome.viewmodel;

/**
 * Receives lock list events and Throwable errors through two separate methods.
 */
public interface LockListListener {
    void handleLockListEvent(LocksViewModel.LockListEvent lockListEvent);

    void onLockListError(Throwable error);
}
