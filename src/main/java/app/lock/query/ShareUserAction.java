/*
 * When invoked with Unit, hands every user of the captured device list to the repository's sync
 * service, saving each one under the captured lock id in list order, then returns Unit.
 */
package app.lock.query;

import app.api.model.DeviceListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareUserAction extends Lambda implements Function1 {

    public final DeviceListItem userList;

    public final LockRepository sink;

    public final String lockId;

    public ShareUserAction(DeviceListItem userList, LockRepository repository, String lockId) {
        super(1);
        this.userList = userList;
        this.sink = repository;
        this.lockId = lockId;
    }

    @Override
    public final Object invoke(Object value) {
        Unit it = (Unit)value;

        // An empty user list saves nothing.
        for (DeviceListItem.DeviceListUser user : this.userList.getUsers()) {
            this.sink.syncService.saveLockUser(this.lockId, user);
        }

        return Unit.INSTANCE;
    }


}
