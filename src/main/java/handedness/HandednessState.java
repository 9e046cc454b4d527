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

    /** A handedness being written to the lock: toLeft or toRight tells which side is being set. */
    public static final class Updating extends HandednessState {
        public final boolean toLeft;
        public final boolean toRight;

        public Updating(boolean toLeft, boolean toRight) {
            this.toLeft = toLeft;
            this.toRight = toRight;
        }

        /** The callers' form with defaults: a side whose bit is set in mask (1 = toLeft, 2 = toRight) is false. */
        public Updating(boolean toLeft, boolean toRight, int mask) {
            this((mask & 1) == 0 && toLeft, (mask & 2) == 0 && toRight);
        }
    }

    public static final class LeftHanded extends HandednessState {
        public static final LeftHanded INSTANCE = new LeftHanded();
    }

    public static final class RightHanded extends HandednessState {
        public static final RightHanded INSTANCE = new RightHanded();
    }
}
