/*
 * Holds a shared Compose lambda wrapping DeclineButton.INSTANCE under a fixed key.
 */
package app.permission.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class DeclineButtons {
    public static final ComposableLambdaImpl declineButton = new ComposableLambdaImpl(1416294332, false, DeclineButton.INSTANCE);
}
