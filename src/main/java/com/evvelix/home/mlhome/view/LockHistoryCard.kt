/*
 * A CardView that fills a given RecyclerView with lock history events and keeps a callback for
 * detaching. bind sets a vertical list with an EventTypes adapter and stores the callback. Both
 * detach paths invoke the stored callback, swallow any exception from it and then replace it with
 * a no-op.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.MLTimeZone as EventChannel
import app.api.model.LockHistoryEvent as EventSerial
import app.home.picker.EventTypes

class LockHistoryCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), View.OnAttachStateChangeListener {

    var onDetach: () -> Unit = {}

    /**
     * A new bind replaces the earlier callback without invoking it.
     */
    fun bind(array: ArrayList<EventSerial>, eventChannels: MutableList<EventChannel>, recycler: RecyclerView, detach: () -> Unit) {
        recycler.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = EventTypes(array, false, eventChannels)

        onDetach = detach
    }

    override fun onDetachedFromWindow() {

        val action: () -> Unit = {}
        // Because both detach paths reset onDetach to a no-op, whichever runs first calls the
        // callback and the other finds nothing left to run.
        try {
            onDetach.invoke()
        } catch (e: Exception) {
            // failures of the detach callback are ignored
        } finally {
            // The reset sits in finally, so a throwing callback still never runs twice for one
            // bind.
            onDetach = action
        }
        super.onDetachedFromWindow()
    }

    override fun onViewAttachedToWindow(p0: View) {

    }

    override fun onViewDetachedFromWindow(p0: View) {
        val action: () -> Unit = {}
        try {
            onDetach.invoke()
        } catch (e: Exception) {
            // failures of the detach callback are ignored
        } finally {
            onDetach = action
        }
    }
}
