/*
 * Click listener that captures an AddLockRecordComboBinding and its fragment, and passes them with
 * the clicked view to AddLockRecordComboFragment.handleRecordComboClick.
 */
package listeners;

import app.ui.binding.AddLockRecordComboBinding;

import android.view.View;

import com.evvelix.home.mlhome.fragment.AddLockRecordComboFragment;

public final class RecordComboClickListener implements View.OnClickListener {
    public final AddLockRecordComboBinding binding;
    public final AddLockRecordComboFragment fragment;

    public RecordComboClickListener(AddLockRecordComboFragment addLockRecordComboFragment, AddLockRecordComboBinding addLockRecordComboBinding) {
        binding = addLockRecordComboBinding;
        fragment = addLockRecordComboFragment;
    }

    @Override
    public final void onClick(View view) {
        // The binding comes before the fragment here, while the constructor takes the fragment
        // first.
        AddLockRecordComboFragment.handleRecordComboClick(binding, fragment, view);
    }
}
