/*
 * Builds and sends an update for one lock-user entry. For a token, it copies the entry's name, id,
 * role and permissions into a UserUpdateRequest. It sends that as JSON through the view model's
 * lock service client and returns the client's result.
 */
package app.account.viewmodel;

import com.evvelix.home.mlhome.viewmodel.DeviceUserViewModel;

import app.api.model.LockUserEntry;
import model.UserUpdateRequest;
import json.JsonConverter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserUpdateRequest extends Lambda<Object> implements Function1<String, Object> {
    public final LockUserEntry deviceUserInfo;
    public final DeviceUserViewModel viewModel;

    public DeviceUserUpdateRequest(LockUserEntry lockUserEntry, DeviceUserViewModel deviceUserViewModel) {
        super(1);
        this.deviceUserInfo = lockUserEntry;
        this.viewModel = deviceUserViewModel;
    }

    @Override
    public final Object invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "token");
        Map<String, Boolean> permissions;
        // Null permissions become an empty LinkedHashMap, so JsonConverter always receives a map.
        // For example, an entry without permissions is converted from an empty map.
        UserUpdateRequest userUpdateRequest = new UserUpdateRequest(this.deviceUserInfo.getName(), this.deviceUserInfo.getId(), this.deviceUserInfo.role,
                JsonConverter.convert((permissions = this.deviceUserInfo.getPermissions()) == null ? new LinkedHashMap<>() : permissions));
        return this.viewModel.lockService.mobileApiClient.updateUser("application/json;charset=UTF-8", str, "1.15.0.2", userUpdateRequest);
    }
}
