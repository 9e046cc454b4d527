package handedness;

/**
 * The door handedness the deadbolt-configuration screen shows: not known yet, being written to the
 * lock, left-handed or right-handed (as the lock reports it).
 */
public abstract class HandednessState {
    private HandednessState() {
    }

    public static final class Unknown extends HandednessState {
        public static final Unknown INSTANCE = new Unknown();
    }

    public static final class Updating extends HandednessState {
        public static final Updating INSTANCE = new Updating();
    }

    public static final class LeftHanded extends HandednessState {
        public static final LeftHanded INSTANCE = new LeftHanded();
    }

    public static final class RightHanded extends HandednessState {
        public static final RightHanded INSTANCE = new RightHanded();
    }
}
