/*
 * Maps an ApiResponse's integer status to a ResponseStatus and acts on it. Only STATUS_SUCCESS
 * emits a USER_DELETED GuestListEvent for the captured user. Every other status shows
 * UNKNOWN_ERROR instead, so the response's own message is not shown.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.model.ApiResponse;
import app.api.model.DeviceUser;

import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserDeleteResult extends Lambda<Unit> implements Function1<ApiResponse, Unit> {
    public final DeviceUserViewModel this$0;
    public final DeviceUser $user;

    public DeviceUserDeleteResult(DeviceUserViewModel deviceUserViewModel, DeviceUser deviceUser) {
        super(1);
        this.this$0 = deviceUserViewModel;
        this.$user = deviceUser;
    }

    @Override
    public final Unit invoke(ApiResponse apiResponse) {
        if (com.evvelix.home.mlhome.data.model.enums.ResponseStatus.Companion.fromInt(apiResponse.getStatus()) == com.evvelix.home.mlhome.data.model.enums.ResponseStatus.STATUS_SUCCESS) {
            this.this$0.emitEvent(new DeviceUserViewModel.GuestListEvent(this.$user, DeviceUserViewModel.EventType.USER_DELETED, null), false);
        } else {
            // A failed status is reported through showError and the callback still returns Unit,
            // unlike DeviceUserResponseHandler, which throws on failure.
            this.this$0.showError(VaultAppErrorType.UNKNOWN_ERROR, false);
        }
        return Unit.INSTANCE;
    }
}
