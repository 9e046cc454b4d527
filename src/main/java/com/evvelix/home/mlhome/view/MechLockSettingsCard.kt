/*
 * A CardView subclass with no behaviour of its own; the constructors only forward to CardView.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class MechLockSettingsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

}
