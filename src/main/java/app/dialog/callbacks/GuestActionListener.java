/*
 * Callbacks for acting on one guest DeviceUser: delete, invite, re-invite, or revoke with a reason
 * string. The interface extends Serializable, so implementations must be serializable.
 */
package app.dialog.callbacks;

import app.api.model.DeviceUser;

import java.io.Serializable;

public interface GuestActionListener extends Serializable {
    void doDelete(DeviceUser deviceUser);

    void doInvite(DeviceUser deviceUser);

    void doReInvite(DeviceUser deviceUser);

    void doRevoke(DeviceUser deviceUser, String reason);
}
