package com.evvelix.home.mlhome.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.api.model.AccessCodeResponse
import app.dialog.callbacks.ClickRouter
import app.dialog.callbacks.ShareCodeClickListener
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter
import format.FormatUtil
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Shows a temporary access code the server has just generated for a lock, with the time window in
 * which it opens the lock. The share button sends the same text through the system chooser; the
 * other button closes the dialog.
 */
class ShowTempCodeDialog : DialogFragment() {

    /** The text the share button sends. Read from the arguments newInstance sets, so it is known before any click. */
    lateinit var shareString: String

    /** A dialog that the system builds again (a turn, a new process) reads the same arguments. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareString = requireArguments().getString("shareString")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(R.string.share_invitation, null)
            .setNegativeButton(R.string.ok, null)
            .create()

    /**
     * The buttons exist only once the dialog is shown; their clicks go to the share and close
     * listeners, so sharing leaves the dialog open.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as? AlertDialog ?: return
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ShareCodeClickListener(this, 0))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ClickRouter(0, this))
    }

    companion object {
        /** The Compose compiler's stability flag, which the decompiled callers read. */
        const val `$stable` = 0


        /**
         * [title] names the lock. An arrow code's letters show as arrows (a number code stays as it is). The window
         * reads "valid from – until", each end in the device's short date-time form and time zone, or as the server
         * sent it when it cannot be read.
         */
        @JvmStatic
        fun newInstance(response: AccessCodeResponse, title: String?, context: Context): ShowTempCodeDialog {
            val window = listOf(response.validOn, response.expiresOn)
                .joinToString(" – ") { formatTime(it, context) }
            val body = "${FormatUtil.formatArrowCode(response.code)}\n$window"
            return ShowTempCodeDialog().also {
                it.arguments = bundleOf("title" to title, "message" to body,
                    "shareString" to if (title != null) "$title\n$body" else body)
            }
        }

        private fun formatTime(value: String?, context: Context): String =
            try {
                // A time with an offset is read as it is; the server's own form has none and is UTC
                // ("2026-12-18T08:00:00").
                val time = runCatching { ZonedDateTime.parse(value) }.getOrNull()
                    ?: ZonedDateTime.ofInstant(DateTimeConverter.parseDate(value)!!.toInstant(), ZoneId.systemDefault())
                DateTimeConverter.DateFormatUtils.formatShortDateTime(time, context)
            } catch (e: Exception) {
                value ?: ""
            }
    }

    /** For callers that have the lock at hand: its name is the title. */
    object Factory {
        @JvmStatic
        fun newInstance(response: AccessCodeResponse, lock: Lock, context: Context): ShowTempCodeDialog =
            ShowTempCodeDialog.newInstance(response, lock.name, context)
    }
}
