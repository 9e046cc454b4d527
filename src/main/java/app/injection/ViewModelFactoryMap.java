/*
 * Pairs two maps keyed by view model class: creators that take a SavedStateHandle, and plain
 * providers. It turns them into a SavedStateViewModelFactory for a given owner. createFactory and
 * create both delegate to createSavedStateFactory.
 */
package app.injection;

import android.os.Bundle;
import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryMap {
    /**
     * Searched first by SavedStateViewModelFactory, where an exact class key wins over a subtype
     * match.
     */
    public final Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> assistedFactories;
    /**
     * Consulted only when the assisted map yields no model.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders;

    public ViewModelFactoryMap(Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> assistedFactories, Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
        Intrinsics.checkNotNullParameter(assistedFactories, "assistedFactories");
        Intrinsics.checkNotNullParameter(viewModelProviders, "viewModelProviders");
        this.assistedFactories = assistedFactories;
        this.viewModelProviders = viewModelProviders;
    }

    /**
     * Each call returns a new factory that shares this map instance. owner must be non-null, while
     * bundle is passed through as default arguments and may be null.
     */
    public final SavedStateViewModelFactory createSavedStateFactory(SavedStateRegistryOwner owner, Bundle bundle) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return new SavedStateViewModelFactory(owner, bundle, this);
    }

    /** The schedule-days screen's name for {@link #createSavedStateFactory}. */
    public final SavedStateViewModelFactory createFactory(SavedStateRegistryOwner owner, Bundle bundle) {
        return createSavedStateFactory(owner, bundle);
    }

    /** The screens' name for {@link #createSavedStateFactory}. */
    public final SavedStateViewModelFactory create(SavedStateRegistryOwner owner, Bundle bundle) {
        return createSavedStateFactory(owner, bundle);
    }
}
