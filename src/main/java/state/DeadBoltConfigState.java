package state;

/**
 * What the deadbolt-configuration screen knows of the selected lock. isSupported: the lock has a configurable
 * deadbolt; isConfigured: its handedness has been set; ready: the lock is connected and answers commands; busy: a
 * command to it is still running. The screen's actions branch on these (DeadBoltToggleAction, ResultHandlerAction).
 */
public final class DeadBoltConfigState {
    public final boolean isSupported;
    public final boolean isConfigured;
    public final boolean ready;
    public final boolean busy;

    public DeadBoltConfigState(boolean isSupported, boolean isConfigured, boolean ready, boolean busy) {
        this.isSupported = isSupported;
        this.isConfigured = isConfigured;
        this.ready = ready;
        this.busy = busy;
    }
}
