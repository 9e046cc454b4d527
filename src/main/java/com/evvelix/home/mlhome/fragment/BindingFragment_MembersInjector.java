/*
 * Stores the dagger Lazy wrapper in the fragment's defaultViewModelFactory field; the
 * ViewModelFactoryMap itself is not obtained here.
 */
package com.evvelix.home.mlhome.fragment;

import app.injection.ViewModelFactoryMap;

import dagger.Lazy;

public final class BindingFragment_MembersInjector {
    public static void injectDefaultViewModelFactory(BindingFragment bindingFragment, Lazy<ViewModelFactoryMap> defaultViewModelFactory) {
        bindingFragment.defaultViewModelFactory = defaultViewModelFactory;
    }
}
