package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.MLHomeApp
import io.reactivex.functions.Consumer

/**
 * Log an error passed to an Rx error Consumer
 */
object LogErrorConsumer : Consumer<Throwable> {
    /**
     * Only logs the error, so the stream ends without a crash.
     */
    override fun accept(err: Throwable) {
        MLHomeApp.logError(err)
    }
}
