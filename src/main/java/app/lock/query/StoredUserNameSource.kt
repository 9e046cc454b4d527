package app.lock.query

import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * The user name this client signed in under (user_guid in the app's preferences), read when
 * subscribed; none stored, or a blank one, completes without a value.
 */
class StoredUserNameSource(private val decryptor: Decryptor) : MaybeOnSubscribe<String> {
    override fun subscribe(emitter: MaybeEmitter<String>) {
        val name = decryptor.prefs.getString("user_guid", null)
        if (name != null && name.isNotBlank()) emitter.onSuccess(name) else emitter.onComplete()
    }
}
