package app.permission.ui;

public final class DeclineButtons {
    /**
     * Holds one shared DeclineButton instance with its own fixed integer.
     */
    public static final I.a_2 declineButton = new I.a_2(1416294332, DeclineButton.INSTANCE, false);
}
