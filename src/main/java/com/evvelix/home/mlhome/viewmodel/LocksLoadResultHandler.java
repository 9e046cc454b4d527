/*
 * Reads the notification's field a and branches on its type. A non-null value that is not an
 * F6.f_2.b_2 is read through a() as a LockListEvent and posted to the LocksViewModel. An
 * F6.f_2.b_2 whose r is a non-null Throwable is reported with ApiAction.DEVICES_UPDATE.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.ApiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocksLoadResultHandler extends Lambda<Unit> implements Function1<m6.p_2, Unit> {
    public final LocksViewModel this$0;

    public LocksLoadResultHandler(LocksViewModel locksViewModel) {
        super(1);
        this.this$0 = locksViewModel;
    }

    @Override
    public final Unit invoke(m6.p_2 notification) {
        LocksViewModel.LockListEvent event;
        Object obj = notification.a;
        // If a() yields null, nothing is posted.
        if (obj != null && !(obj instanceof F6.f_2.b_2) && (event = (LocksViewModel.LockListEvent) notification.a()) != null) {
            LocksViewModel.postLockListEvent(this.this$0, event);
        }
        Object obj2 = notification.a;
        // Both checks test the same field, so a value that is an F6.f_2.b_2 is never posted, and
        // one that is not is never reported.
        F6.f_2.b_2 errorNotification = obj2 instanceof F6.f_2.b_2 ? (F6.f_2.b_2) obj2 : null;
        if (errorNotification != null) {
            Throwable error = errorNotification.r;
            if (error != null) {
                this.this$0.reportError(error, ApiAction.DEVICES_UPDATE);
            }
        }
        return Unit.INSTANCE;
    }
}
