package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import o.ContentFrameLayout
import o.launchQuerySearch
import o.setImeOptions
import o.updateSubmitArea

class UnlockButtonMedium @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr){

    /**
     * Starts as a no-op, so running it before setClickAction has been called does nothing.
     */
    private var clickAction: () -> Unit = {}

    fun setId(screenName: String) {
    }

    fun setClickAction(action: () -> Unit) {
        clickAction = action
        (ContentFrameLayout(this) as updateSubmitArea).read(object : launchQuerySearch {
            override fun IconCompatParcelizer(contentItemId: Any?) {
                // Reads the field at call time rather than the captured action, so the latest
                // action set is the one that runs; contentItemId is ignored.
                clickAction()
            }
        },setImeOptions.write, setImeOptions.IconCompatParcelizer, setImeOptions.write())
    }
}
