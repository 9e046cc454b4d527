/*
 * A TableLayout that holds one Rx subscription assigned from outside and disposes of it when the
 * view leaves the window.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import io.reactivex.disposables.Disposable

class TimeZoneItem : TableLayout {
    var disposable: Disposable? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Nulling the field after disposing means a later detach does not dispose the same
     * subscription again.
     */
    override fun onDetachedFromWindow() {
        disposable?.dispose()
        disposable = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
