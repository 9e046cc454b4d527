package com.evvelix.home.mlhome.viewmodel

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Action that throws the error held by a ref
 */
class ThrowRefErrorAction(private val ref: Ref.ObjectRef<VaultAppException?>) : Function<Unit, ObservableSource<ApiResponse>> {
    /**
     * Element must be set before this runs, or the not-null assertion throws instead.
     */
    override fun apply(p1: Unit): ObservableSource<ApiResponse> { throw ref.element!! }
}
