package firmware.update;

import A.w0_2;

public interface FirmwareUpdateController {
    void reset();

    void cancel();

    /**
     * The dialog content reads getValue() from this and casts the result to FirmwareUpdateState.
     */
    w0_2 getState();
}
