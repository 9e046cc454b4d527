/*
 * Adds no code; its @JvmOverloads constructor only passes its arguments on to LockActiveButtonPad.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet

class LockActiveButtonPadShackleOnly @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LockActiveButtonPad(context, attrs, defStyleAttr)
