/*
 * Ignores the incoming response and emits the one given at construction, so a chain resumes with
 * an earlier value.
 */
package com.evvelix.home.mlhome.viewmodel

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class JustApiDetailsAction(private val item: ApiResponse) : Function<ApiResponse, ObservableSource<ApiResponse>> {
    override fun apply(it: ApiResponse): ObservableSource<ApiResponse> = Observable.just(item)
}
