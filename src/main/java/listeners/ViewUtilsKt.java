/*
 * Small static helpers for string building, view-model factory lookup, float-based hashing and
 * animator setup. They share no state, so each can be called independently.
 */
package listeners;

import android.animation.ObjectAnimator;
import android.view.animation.BounceInterpolator;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProvider;

public final class ViewUtilsKt {
    /**
     * Returns the builder rather than a String so the caller can keep appending. For example,
     * ("id", 3, "x") yields a builder holding "id3x".
     */
    public static final StringBuilder buildString(String str, int i, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    public static final ViewModelProvider.Factory getViewModelFactory(Fragment fragment, String str) {
        // Uses the hosting activity's default factory, not the fragment's own. requireActivity
        // throws IllegalStateException when the fragment is not attached to an activity.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        // The string is used only as the expression description in the null-check failure message.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, str);
        return defaultViewModelProviderFactory;
    }

    /**
     * Example: for f = 0.0f, Float.hashCode gives 0, so i = 5 and multiplier = 31 return 155.
     * Large inputs wrap around on int overflow without an error.
     */
    public static final int hashScaled(float f, int i, int multiplier) {
        return (Float.hashCode(f) + i) * multiplier;
    }

    /**
     * Sets up the animator without starting it, and the duration is in milliseconds. The bounce
     * interpolator replaces any interpolator set earlier.
     */
    public static final void applyBounceAnimation(ObjectAnimator objectAnimator, long j) {
        objectAnimator.setInterpolator(new BounceInterpolator());
        objectAnimator.setDuration(j);
    }
}
