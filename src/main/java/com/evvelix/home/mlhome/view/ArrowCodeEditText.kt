/*
 * A plain EditText subclass: its three constructors only forward their arguments to the matching
 * EditText constructors and add no behavior of their own.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class ArrowCodeEditText : EditText {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
}
