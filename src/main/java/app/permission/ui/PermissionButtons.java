package app.permission.ui;

public final class PermissionButtons {
    /**
     * Each field pairs one shared singleton with its own fixed integer.
     */
    public static final I.a_2 noThanksButton = new I.a_2(118886321, NoThanksButton.INSTANCE, false);
    public static final I.a_2 turnOnButton = new I.a_2(-1696489062, TurnOnButton.INSTANCE, false);
}
