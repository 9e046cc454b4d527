package deadbolt;

import androidx.compose.runtime.MutableState;

/**
 * What the deadbolt-configuration screen drives: the states it shows (left-handed switch, busy, unlocking, handedness
 * button) and the commands it sends to the selected lock (handedness, test unlock and relock).
 */
public interface DeadboltControls {
    MutableState getLeftHandedState();

    MutableState getBusyState();

    MutableState getUnlockingState();

    MutableState getHandednessState();

    void toggle();

    void toggleLeftHandedState();

    void setLeftHanded();

    void setRightHanded();

    void refreshHandedness();

    void unlock();

    void relock();
}
