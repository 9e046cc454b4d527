/*
 * A CardView that owns a CompositeDisposable for its subscriptions and disposes of them when it
 * leaves the window.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import io.reactivex.disposables.CompositeDisposable

class GuestSettingsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        // A disposed CompositeDisposable immediately disposes anything added later, so
        // subscriptions added after a detach end at once, even if the card is reattached.
        subscriptions.dispose()
        super.onDetachedFromWindow()
    }

    private val subscriptions = CompositeDisposable()

    companion object {
        const val ZERO_FLAG: Int = 0
    }
}
