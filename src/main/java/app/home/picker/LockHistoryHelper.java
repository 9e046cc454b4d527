/*
 * Groups three independent static helpers: a resource string lookup on a view, a fixed
 * single-provider iterator, and a read-only map copy.
 */
package app.home.picker;

import com.evvelix.home.mlhome.view.LockHistoryItemView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import services.ServiceProvider;

import provider.ServiceProviderImpl;

public final class LockHistoryHelper {

    public static String getLocalizedString(LockHistoryItemView $this, int resId, String expression) {
        return $this.getResources().getString(resId);
    }

    public static Iterator serviceProviders() {
        try {
            final ServiceProvider[] serviceProviders = {new ServiceProviderImpl()};
            return Arrays.asList(serviceProviders).iterator();
        } catch (Throwable t) {
            // Any failure while constructing the provider is rethrown as
            // ServiceConfigurationError, the same error type ServiceLoader uses.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The copy is made first, so later changes to the argument map do not show through the
        // returned read-only view.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

}
