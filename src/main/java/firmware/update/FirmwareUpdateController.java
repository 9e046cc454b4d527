/*
 * Actions and observable state that the firmware-update composables trigger and read.
 */
package firmware.update;


import androidx.compose.runtime.MutableState;

public interface FirmwareUpdateController {
    void reset();

    void cancel();

    MutableState getStateFlow();
}
