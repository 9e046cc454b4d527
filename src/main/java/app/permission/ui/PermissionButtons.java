/*
 * Exposes two shared Compose lambdas, one rendering the no_thanks label and one the turn_on label,
 * each under its own fixed key.
 */
package app.permission.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PermissionButtons {
    public static final ComposableLambdaImpl noThanksButton = new ComposableLambdaImpl(118886321, false, NoThanksButton.INSTANCE);
    public static final ComposableLambdaImpl turnOnButton = new ComposableLambdaImpl(-1696489062, false, TurnOnButton.INSTANCE);
}
