/*
 * A frame holding the unlock, relock and enabled or disabled button views, found by id on first
 * use. setClickAction stores a callback and subscribes to clicks on the whole frame, and each
 * click runs whatever callback is stored at that moment.
 */
package com.evvelix.home.mlhome.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evvelix.home.mlhome.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * Wrapper around a Button which has a disabled and enabled state.
 *
 *
 * Clients can configure the Button with [setClickAction], which observes clicks on this view.
 */
class UnlockButton @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs on first access, so the children must already be inflated into this frame
     * by then.
     */
    val unlockButton: View by lazy {
        findViewById<View>(R.id.unlock_button)
    }

    val key_icon : ImageView by lazy {
        findViewById<ImageView>(R.id.key_icon)
    }

    val buttonText : TextView by lazy {
        findViewById<TextView>(R.id.button_text)
    }

    val disabledButton : View by lazy {
        findViewById<View>(R.id.disabled_button)
    }

    val disabledButtonFrame : View by lazy {
        findViewById<View>(R.id.disabled_button_frame)
    }

    val enabledButtonFrame : View by lazy {
        findViewById<View>(R.id.enabled_button_frame)
    }

    val relockButton : View by lazy {
        findViewById<View>(R.id.relock_button)
    }

    var id : String? = null
    private var clickAction: () -> Unit = {}

    /**
     * Every call adds a new click subscription that is never disposed here; the subscriptions read
     * the clickAction field at click time, so a replaced action takes effect on the next click.
     */
    @SuppressLint("CheckResult")
    fun setClickAction(action: () -> Unit) {
        this.clickAction = action
        val clicks: Observable<Unit> = this.clicks()
        clicks
            .subscribe(
                {
                    this.clickAction()
                                                              },
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION )


    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
