/*
 * A frame layout that runs a caller-supplied action on each click, delivered through an RxBinding
 * click stream that setClickAction subscribes to.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class UnlockButtonCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op, so clicks do nothing before setClickAction runs.
     */
    private var clickAction: () -> Unit = {}

    fun setId(screenName: String) {
    }

    fun setClickAction(action: () -> Unit) {
        clickAction = action
        this.clicks().subscribe(object : Consumer<Unit> {
            override fun accept(contentItemId: Unit) {
                // Reads the field rather than the parameter, so the most recently stored action
                // runs.
                clickAction()
            }
        },Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }
}
