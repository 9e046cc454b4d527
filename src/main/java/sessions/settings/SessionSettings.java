/*
 * Common contract for session setting sources; the getters return boxed types, and updateSettings
 * is a suspend function driven by a Continuation.
 */
package sessions.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

/**
 * Source of session settings.
 */
public interface SessionSettings {
    Boolean getSessionEnabled();

    Double getSamplingRate();

    Duration getRestartTimeout();

    Object updateSettings(Continuation<? super Unit> continuation);
}
