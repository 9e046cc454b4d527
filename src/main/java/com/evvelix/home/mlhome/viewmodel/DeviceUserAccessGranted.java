/*
 * Runs as a callback that, given a Lock, emits a UserEvent with action USER_ACCESS_ADDED for the
 * captured user to the DeviceUserViewModel. It then returns the result of m6.q_2.m applied to that
 * same lock.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.model.DeviceUser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserAccessGranted extends Lambda<Object> implements Function1<com.evvelix.home.mlhome.data.model.Lock, Object> {
    public final DeviceUserViewModel this$0;
    public final DeviceUser $user;

    public DeviceUserAccessGranted(DeviceUserViewModel deviceUserViewModel, DeviceUser deviceUser, com.evvelix.home.mlhome.data.model.Lock lock) {
        super(1);
        this.this$0 = deviceUserViewModel;
        this.$user = deviceUser;
    }

    @Override
    public final Object invoke(com.evvelix.home.mlhome.data.model.Lock lock) {
        // The event is emitted before the return value is built, with the null and 8 passed as
        // given and the flag set to true.
        this.this$0.emitEvent(new DeviceUserViewModel.UserEvent(this.$user, DeviceUserViewModel.UserAction.USER_ACCESS_ADDED, null, 8), true);
        return m6.q_2.m(lock);
    }
}
