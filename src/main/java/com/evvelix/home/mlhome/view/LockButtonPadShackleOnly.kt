/*
 * Adds no code; its constructor only passes its arguments on to LockButtonPad.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet

class LockButtonPadShackleOnly @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LockButtonPad(context, attrs, defStyleAttr)
