/*
 * A TableLayout subclass with only the code and XML-inflation constructors; it adds no behaviour
 * of its own.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout

class CountryItem : TableLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
