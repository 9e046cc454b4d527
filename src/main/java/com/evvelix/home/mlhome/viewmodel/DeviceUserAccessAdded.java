/*
 * Runs as a callback that receives a Lock and does not use it. It reports to the
 * DeviceUserViewModel that access was added for the captured user, as a GuestListEvent of type
 * USER_ACCESS_ADDED.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.model.DeviceUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserAccessAdded extends Lambda<Unit> implements Function1<com.evvelix.home.mlhome.data.model.Lock, Unit> {
    public final DeviceUserViewModel this$0;
    public final DeviceUser $user;

    public DeviceUserAccessAdded(DeviceUserViewModel deviceUserViewModel, DeviceUser deviceUser, com.evvelix.home.mlhome.data.model.Lock lock) {
        super(1);
        this.this$0 = deviceUserViewModel;
        this.$user = deviceUser;
    }

    @Override
    public final Unit invoke(com.evvelix.home.mlhome.data.model.Lock lock) {
        // The null third argument leaves that event field empty. Passes false as emitEvent's flag,
        // where DeviceUserAccessGranted passes true with a UserEvent.
        this.this$0.emitEvent(new DeviceUserViewModel.GuestListEvent(this.$user, DeviceUserViewModel.EventType.USER_ACCESS_ADDED, null), false);
        return Unit.INSTANCE;
    }
}
