/*
 * A FrameLayout item that holds one VHClientInfo device along with rename and delete callbacks for
 * it.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.api.model.VHClientInfo

class AuthDeviceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var device: VHClientInfo? = null
    /**
     * Both callbacks are lateinit, so the owner must assign them before they are read, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var renameAction: (VHClientInfo) -> Unit
    lateinit var deleteAction: (VHClientInfo) -> Unit

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
