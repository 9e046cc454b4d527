/*
 * Contract for fetching remote settings with request headers, a cache, an error logger and a
 * continuation.
 */
package sessions.settings;

import java.util.Map;

/**
 * Fetches session settings.
 */
public interface SettingsFetcher {
    Object fetchSettings(Map headers, SettingsCache cache, FetchErrorLogger errorLogger, SettingsFetchContinuation continuation);
}
