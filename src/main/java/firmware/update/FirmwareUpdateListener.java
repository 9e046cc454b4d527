/*
 * Callbacks for firmware updates: a busy query, per-lock status changes, and errors with a status
 * code and message.
 */
package firmware.update;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.mlbluetoothsdk.models.MLFirmwareUpdateStatus;

public interface FirmwareUpdateListener {
    boolean isUpdating();
    void onStatusChanged(Lock lock, MLFirmwareUpdateStatus status);
    void onError(int status, String message);
}
