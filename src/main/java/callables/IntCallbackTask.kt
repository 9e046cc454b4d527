package callables

import app.lock.query.LockRepositories
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Asks the server for the Last-Modified date of the countries and time zones file (a HEAD request)
 * and emits it; the stored lists are reused while the saved tag equals it. A failed request or a
 * missing header ends in an error.
 */
class IntCallbackTask(private val repository: LockRepositories) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        try {
            val response = repository.apiService.mobileApiClient.checkCountries().execute()
            val lastModified = response.headers().get("Last-Modified")
            if (lastModified == null) {
                emitter.tryOnError(IllegalStateException("No Last-Modified date for the countries file"))
                return
            }
            emitter.onNext(lastModified)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
