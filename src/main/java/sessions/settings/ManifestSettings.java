/*
 * Reads session settings from the app's manifest metadata bundle, which is captured once in the
 * constructor. Each getter returns null when its key is absent, letting callers tell unset apart
 * from false or zero; updateSettings returns at once because there is nothing to refresh.
 */
package sessions.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

public final class ManifestSettings implements SessionSettings {
    public final Bundle metaData;

    @Override
    public final Boolean getSessionEnabled() {
        // If the key is present but holds a non-boolean value, the result is false, since
        // Bundle.getBoolean falls back to its default.
        return this.metaData.containsKey("firebase_sessions_enabled") ? Boolean.valueOf(this.metaData.getBoolean("firebase_sessions_enabled")) : null;
    }

    @Override
    public final Double getSamplingRate() {
        return this.metaData.containsKey("firebase_sessions_sampling_rate") ? Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate")) : null;
    }

    @Override
    public final Object updateSettings(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    public ManifestSettings(Context context) {
        Bundle bundle;
        try {
            Bundle bundle2 = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // Missing metadata becomes Bundle.EMPTY, so the getters never see a null bundle.
            if (bundle2 == null) {
                bundle2 = Bundle.EMPTY;
            }
            bundle = bundle2;
        } catch (PackageManager.NameNotFoundException e) {
            // The throw keyword only satisfies the compiler; sneakyThrow throws first.
            throw sneakyThrow(e);
        }
        this.metaData = bundle;
    }

    @Override
    public final Duration getRestartTimeout() {
        // The stored integer and DurationUnit.SECONDS are passed to G1.a_2.p, and its result is
        // wrapped in a Duration.
        return this.metaData.containsKey("firebase_sessions_sessions_restart_timeout") ? new Duration(G1.a_2.p(this.metaData.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS)) : null;
    }

    // Rethrows the exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
