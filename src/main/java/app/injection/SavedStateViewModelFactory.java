/*
 * Creates view models for a saved-state owner from a ViewModelFactoryMap. It prefers creators that
 * take the SavedStateHandle and falls back to plain providers. Each map is searched first by exact
 * class, then for the first entry whose key is a subtype of the requested class. If neither map
 * yields a model, the request fails with IllegalArgumentException naming the class.
 */
package app.injection;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final ViewModelFactoryMap factories;

    public SavedStateViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelFactoryMap factories) {
        super(owner, defaultArgs);
        this.factories = factories;
    }

    /**
     * Called by the AbstractSavedStateViewModelFactory base with a handle for this model, and the
     * result is cast unchecked to T.
     */
    @Override
    public final <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // A null handle is rejected before either map is consulted.
        Intrinsics.checkNotNullParameter(handle, "handle");
        ViewModelFactoryMap factories = this.factories;
        Map assistedFactories = factories.assistedFactories;
        // Example: a request for AccountViewModel, with an entry keyed by AccountViewModel,
        // matches here and skips the scan below.
        ViewModelCreator assistedFactory = (ViewModelCreator) assistedFactories.get(modelClass);
        ViewModel providedModel = null;
        ViewModel model;
        if (assistedFactory == null) {
            // No exact match: use the first entry registered for a subtype of the requested class
            Iterator iterator = ((Iterable) assistedFactories.entrySet()).iterator();
            Object element;
            // Example: requesting ViewModel.class matches every key, so the first entry in the
            // map's iteration order is used; an empty map leaves element null.
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }
                element = iterator.next();
            } while (!modelClass.isAssignableFrom((Class) ((Map.Entry) element).getKey()));
            Map.Entry assistedEntry = (Map.Entry) element;
            if (assistedEntry != null) {
                assistedFactory = (ViewModelCreator) assistedEntry.getValue();
            } else {
                assistedFactory = null;
            }
            if (assistedFactory == null) {
                model = null;
            } else {
                model = assistedFactory.create(handle);
            }
        } else {
            model = assistedFactory.create(handle);
        }
        // Reached when no creator matched, and also when a matched creator returned null.
        if (model == null) {
            Map viewModelProviders = factories.viewModelProviders;
            Provider provider = (Provider) viewModelProviders.get(modelClass);
            if (provider == null) {
                // Same subtype fallback for plain view model providers
                Iterator iterator = ((Iterable) viewModelProviders.entrySet()).iterator();
                Object element;
                do {
                    if (!iterator.hasNext()) {
                        element = null;
                        break;
                    }
                    element = iterator.next();
                } while (!modelClass.isAssignableFrom((Class) ((Map.Entry) element).getKey()));
                Map.Entry providerEntry = (Map.Entry) element;
                if (providerEntry != null) {
                    provider = (Provider) providerEntry.getValue();
                } else {
                    provider = null;
                }
                if (provider != null) {
                    providedModel = (ViewModel) provider.get();
                }
            } else {
                providedModel = (ViewModel) provider.get();
            }
            // Example: with the empty provider map that the fragment subcomponents supply, any
            // class missed by the assisted map throws here.
            if (providedModel == null) {
                throw new IllegalArgumentException("Unknown model class " + modelClass);
            }
            model = providedModel;
        }
        return (T) model;
    }
}
