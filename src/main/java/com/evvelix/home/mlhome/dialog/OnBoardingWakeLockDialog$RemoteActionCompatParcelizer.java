package com.evvelix.home.mlhome.dialog;

import io.reactivex.functions.Consumer;

/**
 * The wake dialog's done button (after the lock was woken and unlocked), as the lock detail's status observer
 * subscribes it: a click closes the dialog. The click's value is not read.
 */
public final class OnBoardingWakeLockDialog$RemoteActionCompatParcelizer implements Consumer<Object> {
    private final BaseDialogFragment dialog;

    public OnBoardingWakeLockDialog$RemoteActionCompatParcelizer(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object click) {
        dialog.dismiss();
    }
}
