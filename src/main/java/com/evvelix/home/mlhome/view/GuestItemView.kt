/*
 * A FrameLayout subclass whose @JvmOverloads constructor lets it be built in code or inflated from
 * XML.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class GuestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ZERO_FLAG: Int = 0
    }
}
