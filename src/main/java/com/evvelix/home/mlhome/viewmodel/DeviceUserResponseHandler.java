/*
 * Checks an ApiResponse before fetching users. Any status other than STATUS_SUCCESS makes
 * VaultErrorMapper build an error from the response message, and that error is thrown out of
 * invoke. On success the callback returns the view model's fetchUsers result for the user id in
 * the captured request, so a failure ends the chain before any fetch.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.model.ApiResponse;
import app.api.model.DeviceUserRequest;
import app.lock.util.VaultErrorMapper;

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserResponseHandler extends Lambda<Object> implements Function1<ApiResponse, Object> {
    public final DeviceUserViewModel this$0;
    public final DeviceUserRequest $request;

    public DeviceUserResponseHandler(DeviceUserViewModel deviceUserViewModel, DeviceUserRequest request) {
        super(1);
        this.this$0 = deviceUserViewModel;
        this.$request = request;
    }

    @Override
    public final Object invoke(ApiResponse apiResponse) {
        if (ResponseStatus.Companion.fromInt(apiResponse.getStatus()) != ResponseStatus.STATUS_SUCCESS) {
            // rethrow never returns. Its RuntimeException return type only lets the call follow
            // throw, so the compiler sees this branch end here.
            throw rethrow((Throwable) N6.s_2.E(VaultErrorMapper.Companion.toError(apiResponse.getMessage(), false, null)));
        }
        return this.this$0.fetchUsers(this.$request.getUserId());
    }

    // Lets a checked throwable pass through invoke, which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
