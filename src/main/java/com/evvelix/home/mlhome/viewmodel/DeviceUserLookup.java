/*
 * Given a DeviceUser, builds a copy of the captured LockUserEntry that carries that user's id and
 * passes it to the view model's lookup. It pairs the source that lookup returns with a
 * DeviceUserUpdateHelper bound to the view model, the user and the captured lock. Returns a z6.i_2
 * built from that source, s6.a_2.d in two slots and the helper.
 */
package com.evvelix.home.mlhome.viewmodel;

import app.account.viewmodel.DeviceUserUpdateHelper;
import app.api.model.DeviceUser;
import app.api.model.LockUserEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceUserLookup extends Lambda<Object> implements Function1<DeviceUser, Object> {
    public final DeviceUserViewModel this$0;
    public final LockUserEntry $entry;
    public final com.evvelix.home.mlhome.data.model.Lock $lock;

    public DeviceUserLookup(DeviceUserViewModel deviceUserViewModel, LockUserEntry entry, com.evvelix.home.mlhome.data.model.Lock lock) {
        super(1);
        this.this$0 = deviceUserViewModel;
        this.$entry = entry;
        this.$lock = lock;
    }

    @Override
    public final Object invoke(DeviceUser deviceUser) {
        // Only the user id comes from the incoming DeviceUser; null and 30 are passed to copy as
        // given.
        LockUserEntry lockUserEntry = LockUserEntry.copy(this.$entry, deviceUser.getUserId(), null, 30);
        m6.q_2 lookup = this.this$0.lookup(lockUserEntry);
        // The helper receives the user delivered to this call, not the one in the entry.
        DeviceUserUpdateHelper updateHelper = new DeviceUserUpdateHelper(this.this$0, deviceUser, this.$lock);
        s6.a_2.c_2 callback = s6.a_2.d;
        return new z6.i_2<>(lookup, callback, callback, updateHelper);
    }
}
