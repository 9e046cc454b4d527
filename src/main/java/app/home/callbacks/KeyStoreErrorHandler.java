/*
 * Handles failure of keystore generation: the error is logged as a warning and reported, and the
 * subscription held in the shared reference is disposed, which stops its further work.
 */
package app.home.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.util.Log;

import com.evvelix.home.mlhome.MLHomeApp;

import io.reactivex.disposables.Disposable;

public final class KeyStoreErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Ref.ObjectRef<Disposable> disposableRef;

    public KeyStoreErrorHandler(Ref.ObjectRef<Disposable> objectRef) {
        super(1);
        this.disposableRef = objectRef;
    }

    @Override
    public final Unit invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        Log.w("HomeActivity", "Unable to generate a KeyStore!");
        MLHomeApp app = MLHomeApp.instance;
        // Reports a new Throwable with a fixed message rather than the received error, so the
        // original cause and stack trace are not included.
        MLHomeApp.AppUtils.recordException(new Throwable("Unable to generate Keystore."));
        Ref.ObjectRef<Disposable> objectRef = this.disposableRef;
        // Null while no subscription has been stored yet; in that case nothing is disposed.
        Disposable disposable = objectRef.element;
        if (disposable != null) {
            disposable.dispose();
        }
        return Unit.INSTANCE;
    }
}
