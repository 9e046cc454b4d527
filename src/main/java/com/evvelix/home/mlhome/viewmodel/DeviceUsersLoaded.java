/*
 * Stores the user map loaded for one lock in the DeviceUserViewModel's UI state. It logs the map's
 * size, then takes the current UserState, or a fresh UserState(0) if none is available. It stores
 * the map under the captured lock id and publishes a new UserState that keeps the old error, event
 * and entry.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.api.model.LockUserEntry;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceUsersLoaded extends Lambda<Unit> implements Function1<Map, Unit> {
    public final DeviceUserViewModel this$0;
    public final String $lockId;

    public DeviceUsersLoaded(DeviceUserViewModel deviceUserViewModel, String str) {
        super(1);
        this.this$0 = deviceUserViewModel;
        this.$lockId = str;
    }

    @Override
    public final Unit invoke(Map map) {
        MLHomeApp app = MLHomeApp.instance;
        MLHomeApp.AppUtils.logMessage("DeviceUserViewModel", "Users for lock: " + map.size());
        s1.s_2 uiState = this.this$0.uiState;
        DeviceUserViewModel.UserState value;
        // Falls back to UserState(0) when the holder is null or holds no value. With a null holder
        // the new state is built but never published.
        if (uiState == null || (value = (DeviceUserViewModel.UserState) uiState.d()) == null) {
            value = new DeviceUserViewModel.UserState(0);
        }
        // The incoming map passes through N6.C_2.v and that result is stored.
        LinkedHashMap usersCopy = N6.C_2.v(map);
        // This is the existing state's own users map, so put changes it in place and the new
        // UserState shares it.
        Map map2 = value.users;
        // put replaces any earlier entry for this lock id and leaves the other locks' entries as
        // they were.
        map2.put(this.$lockId, usersCopy);
        VaultAppErrorType error = value.error;
        DeviceUserViewModel.UserEvent event = value.event;
        LockUserEntry entry = value.entry;
        DeviceUserViewModel.UserState newState = new DeviceUserViewModel.UserState(map2, error, event, entry);
        s1.t_2<DeviceUserViewModel.UserState> mutableUiState = this.this$0.uiState;
        if (mutableUiState != null) {
            mutableUiState.k(newState);
        }
        return Unit.INSTANCE;
    }
}
