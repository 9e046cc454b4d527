/*
 * Shows a dialog telling the user a lock was deleted, and builds the text and share options for
 * it. The lock comes from the fragment arguments under the key "lock". onViewCreated reads it and
 * fills the title and body. It then composes a share text and a plain-text ACTION_SEND intent with
 * a subject, and hands them to the share, intent and close button listeners. The companion helpers
 * decide which code string and which shortened name or note appear in that text. The view binding
 * is held only between onCreateView and onDestroyView.
 */
package com.evvelix.home.mlhome.dialog

import app.dialog.callbacks.LockDeletedDismissListener
import callbacks.LockDeletedIntentListener
import callbacks.LockDeletedShareListener
import databinding.DialogLockDeletedBinding
import helpers.OnBackPressedHelper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.evvelix.home.mlhome.MLHomeApp
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.enums.ModelID

class ShowLockDeletedDialog : DialogFragment() {
    private var binding: DialogLockDeletedBinding? = null
    lateinit var lock: Lock

    companion object {

        /**
         * Keeps the first maxLength characters and appends an ellipsis, so the result is one
         * character longer than maxLength. For example, maxLength 24 with a 30-character name
         * gives 24 characters plus the ellipsis, while a 24-character name is returned unchanged.
         */
        fun truncate(maxLength: Int, string: String): String {
            return if (string.length > maxLength) string.substring(0, maxLength) + "…"
            else string
        }

        // Padlock models show their primary code in display form
        fun getLockName(lock: Lock): String {

            // The range check uses enum declaration order, so every ModelID declared from
            // INDOOR_PADLOCK through OUTDOOR_PADLOCK takes this branch. A missing primary code or
            // a null display code gives an empty string.
            return if (lock.modelID in ModelID.INDOOR_PADLOCK..ModelID.OUTDOOR_PADLOCK) {
                lock.codes.intendedPrimary?.let {
                    OnBackPressedHelper.getDisplayCode(it) ?: ""
                } ?: ""
            } else {
                lock.codes.intendedPrimary ?: ""
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens while the view is still being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogLockDeletedBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance may
        // still be alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or unreadable "lock" argument makes the !! throw. The dialog then closes and
        // skips all setup, leaving lock uninitialized.
        try {
            lock = arguments?.getParcelable("lock")!!
        } catch (e: Exception) {
            dismiss()
            return
        }

        val binding = binding!!

        val title = MLHomeApp.getInstance().resources.getString(R.string.lock_deleted)
        val code = getLockName(lock = lock)


        // Bluetooth locks are named by their kmsId in the subject. Other locks get fixed lock and
        // deleted wording, with trailing periods dropped.
        var subject = if (lock.isBluetoothLock) {
            getResources().getString(R.string.has_been_deleted_from_your_app).format(lock.kmsId)
        } else {
            // Trailing periods are dropped from the subject
            "${getResources().getString(R.string.lock)} -- ${getResources().getString(R.string.lock_deleted)}".trimEnd('.')
        }

        // A non-empty primary code gives the full body with kmsId, serial number and the code from
        // getLockName. Without one, DIALSPEED and BIOMETRIC_PADLOCK use the short template with a
        // truncated name (24) and note (50), plus the model name or the serial number
        // respectively. Any other model falls back to name and note on two lines.
        val body = if (lock.codes.intendedPrimary?.isNotEmpty() == true) {
            MLHomeApp.getInstance().resources.getString(R.string.lock_deleted_body).format(lock.kmsId, lock.deviceInfo.serialNumber, code)
        } else {
            if (lock.modelID == ModelID.DIALSPEED) {
                MLHomeApp.getInstance().resources.getString(R.string.lock_deleted_body_short).format(truncate(24, lock.name), truncate(50, lock.note), lock.deviceInfo.modelName)
            } else if (lock.modelID == ModelID.BIOMETRIC_PADLOCK) {
                MLHomeApp.getInstance().resources.getString(R.string.lock_deleted_body_short).format(truncate(24, lock.name), truncate(50, lock.note), lock.deviceInfo.serialNumber)
            } else "${lock.name}\n${lock.note}"

        }

        binding.titleText.text = title
        binding.bodyText.text = body

        // Bluetooth locks are identified by kmsId in the share text, others by their name.
        val lockName = if (lock.isBluetoothLock) lock.kmsId else lock.name
        // Follows the same branching as the body, except that RELAY also gets the full template
        // when there is no primary code, and the notes here are not truncated.
        val shareText = if (lock.codes.intendedPrimary?.isNotEmpty() == true) {
            super.getResources().getString(R.string.tv_shared_share_body_full).format(lockName, lock.deviceInfo.serialNumber, getLockName(lock))
        } else {
            if (lock.modelID == ModelID.RELAY) {
                super.getResources().getString(R.string.tv_shared_share_body_full).format(lockName, lock.deviceInfo.serialNumber, getLockName(lock))
            } else if (lock.modelID == ModelID.DIALSPEED) {
                super.getResources().getString(R.string.tv_shared_share_body).format(lockName, lock.deviceInfo.modelName, lock.note)
            } else if (lock.modelID == ModelID.BIOMETRIC_PADLOCK) {
                super.getResources().getString(R.string.tv_shared_share_body).format(lockName, lock.deviceInfo.serialNumber, lock.note)
            } else "${lock.name}\n${lock.note}"
        }

        // The send intent carries the share text and subject for the intent button's listener to
        // launch.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            type = "text/plain"
        }

        // Each listener is given this fragment.
        binding.shareTextButton.setOnClickListener(LockDeletedShareListener(this, shareText = shareText))
        binding.shareIntentButton.setOnClickListener(LockDeletedIntentListener(0, this, sendIntent = sendIntent))
        binding.closeButton.setOnClickListener(LockDeletedDismissListener(this))


    }
}
