/*
 * Runs as a callback that ignores the ResponseStatus it receives. It copies the captured user with
 * the captured display name and emits a USER_UPDATED GuestListEvent for that copy to the view
 * model, with the flag false.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.model.DeviceUser;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserUpdated extends Lambda<Unit> implements Function1<ResponseStatus, Unit> {
    public final DeviceUser $user;
    public final String $name;
    public final DeviceUserViewModel this$0;

    public DeviceUserUpdated(DeviceUser deviceUser, String str, DeviceUserViewModel deviceUserViewModel) {
        super(1);
        this.$user = deviceUser;
        this.$name = str;
        this.this$0 = deviceUserViewModel;
    }

    @Override
    public final Unit invoke(ResponseStatus responseStatus) {
        String str = this.$name;
        // The event carries this copy, not the captured user, so listeners see the new name.
        DeviceUser deviceUser = DeviceUser.copyWithDisplayName(this.$user, str);
        DeviceUserViewModel.GuestListEvent event = new DeviceUserViewModel.GuestListEvent(deviceUser, DeviceUserViewModel.EventType.USER_UPDATED, null);
        this.this$0.emitEvent(event, false);
        return Unit.INSTANCE;
    }
}
