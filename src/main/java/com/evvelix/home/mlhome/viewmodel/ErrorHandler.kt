package com.evvelix.home.mlhome.viewmodel

import app.api.ApiAction

class ErrorHandler(private val model: DeviceUserViewModel) : (Throwable) -> Unit {

    /**
     * Every error is reported under ApiAction.OTHER, whatever its cause.
     */
    override fun invoke(throwable: Throwable) {
        model.handleError(throwable, ApiAction.OTHER)
    }
}
