/*
 * Shows a fallback error dialog with a title, two body texts and one button, all passed in through
 * the fragment arguments. Factory.newInstance, reached directly or through the companion, packs
 * the four strings into a Bundle. onCreateView builds the binding from the inflated layout, and
 * onViewCreated copies the strings into it and attaches a click listener to the action frame.
 * Unlike the other dialogs here it extends DialogFragment directly, so it has no disposables and
 * uses a plain listener.
 */
package com.evvelix.home.mlhome.dialog

import binding.GenericErrorBinding
import app.dialog.callbacks.ViewClickListener
import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

/**
 * Generic/Fallback error
 */
class GenericErrorDialog : DialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0

        /** HomeActivity's name for [Factory.newInstance]. */
        fun newInstance(title: String?, body: String?, buttonText: String?, body2: String?): GenericErrorDialog =
            Factory.newInstance(title, body, buttonText, body2)
    }

    object Factory {
        @JvmStatic
        fun newInstance(
            title: String?,
            body: String?,
            buttonText: String?,
            body2: String?,
        ): GenericErrorDialog {
            // Only body2 is replaced with an empty string when null. A null title, body or button
            // text is stored as null and later makes onViewCreated dismiss the dialog. For
            // example, newInstance("Oops", null, "OK", null) ends with the dialog dismissed before
            // any text is shown.
            return GenericErrorDialog().also { genericErrorDialog ->
                genericErrorDialog.arguments =
                        Bundle().also { bundle ->
                            bundle.putString("title", title)
                            bundle.putString("body", body)
                            bundle.putString("body2", body2 ?: "")
                            bundle.putString("button", buttonText)
                        }
            }
        }
    }

    private var binding: GenericErrorBinding? = null
    private lateinit var title: String
    private lateinit var body: String
    private lateinit var body2: String
    private lateinit var buttonText: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val inflatedView = inflater.inflate(2131492940, container, false)

        // bind every required view; the first one missing is reported by its id
        var missingId = 2131296539
        val actionFrame = ViewBindings.findChildViewById(inflatedView, 2131296539) as FrameLayout?
        if (actionFrame != null) {
            // An unchecked cast: a layout whose root isn't a LinearLayout fails with
            // ClassCastException.
            val rootView = inflatedView as LinearLayout
            missingId = 2131297360
            val buttonText = ViewBindings.findChildViewById(inflatedView, 2131297360) as TextView?
            if (buttonText != null) {
                missingId = 2131297388
                val body = ViewBindings.findChildViewById(inflatedView, 2131297388) as TextView?
                if (body != null) {
                    missingId = 2131297389
                    val body2 = ViewBindings.findChildViewById(inflatedView, 2131297389) as TextView?
                    if (body2 != null) {
                        missingId = 2131297402
                        val title = ViewBindings.findChildViewById(inflatedView, 2131297402) as TextView?
                        if (title != null) {
                            binding = GenericErrorBinding(
                                rootView,
                                actionFrame,
                                buttonText,
                                body,
                                body2,
                                title
                            )
                            return rootView
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names the first absent view.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once the fragment's view is destroyed. Nothing else here holds
        // subscriptions.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Each cast throws on a null value, for example a missing key or a null stored by the
            // factory. The first failure dismisses the dialog and skips the remaining reads,
            // leaving those lateinit fields unset.
            title = arguments?.getString("title") as String
            body = arguments?.getString("body") as String
            body2 = arguments?.getString("body2") as String
            buttonText = arguments?.get("button") as String
        } catch (err: Exception) {
            dismiss()
            return
        }

        // Cannot be null here, because onCreateView either built the binding or threw.
        val b = binding!!
        b.title.text = title
        b.body.text = body
        b.buttonText.text = buttonText
        b.body2.text = body2

        // There is no throttling, so every tap on the action frame reaches ViewClickListener,
        // which is built with 0 and this dialog.
        b.actionFrame.setOnClickListener(ViewClickListener(0, this))
    }
}
