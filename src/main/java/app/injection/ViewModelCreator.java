/*
 * Single-method interface that builds a view model of type T from a SavedStateHandle.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelCreator<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
