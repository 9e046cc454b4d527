package app.eventstore.tasks;

import app.lock.query.Decryptor;

import com.evvelix.home.mlhome.MLHomeApp;
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType;

import app.api.model.VaultAppError;
import security.KeystoreManager;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;


/**
 * Makes the app's preference key when the home screen starts (see KeystoreManager). (The build
 * merged library callbacks into this class, an event-store cleanup, a search bar's touch
 * listener and an analytics connector; nothing of the program uses them, so they are left out.)
 */
public final class AnalyticsRegistrationTask
implements CompletableOnSubscribe {
    public final Object first;

    public AnalyticsRegistrationTask(Object object) {
        this.first = object;
    }

    @Override
    public final void subscribe(CompletableEmitter completionListener) {
        try {
            // The command reports exactly once: onError on failure, otherwise onComplete.
            KeystoreManager.setKey((Decryptor) this.first);
        }
        catch (Exception exception) {
            MLHomeApp.Companion.logError("VHSharedPreferences", "Unable to set keystore key! " + exception);
            // Returning here keeps onComplete from also firing after the error.
            completionListener.onError(new VaultAppError(VaultAppErrorType.KEYSTORE_FAILURE_ERROR, null, null, 6));
            return;
        }
        completionListener.onComplete();
    }
}
