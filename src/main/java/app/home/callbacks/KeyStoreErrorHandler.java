package app.home.callbacks;

import M6.o_2;

import Z6.k_2;
import Z6.l_2;
import Z6.z_2;

import android.util.Log;

import com.evvelix.home.mlhome.MLHomeApp;

import p6.c_2;

/**
 * Disposes whatever the shared ref holds after logging and recording the failure, so work tied to
 * it stops.
 */
public final class KeyStoreErrorHandler extends l_2 implements Y6.l_2 {
    public final z_2<c_2> disposableRef;

    public KeyStoreErrorHandler(z_2<c_2> objectRef) {
        super(1);
        this.disposableRef = objectRef;
    }

    @Override
    public final Object invoke(Object error) {
        k_2.f((Throwable) error, "it");
        Log.w("HomeActivity", "Unable to generate a KeyStore!");
        MLHomeApp app = MLHomeApp.instance;
        MLHomeApp.AppUtils.recordException(new Throwable("Unable to generate Keystore."));
        z_2<c_2> objectRef = this.disposableRef;
        // The ref is read when the error arrives, so a disposable stored after construction is
        // still disposed. An empty ref is skipped.
        c_2 disposable = objectRef.r;
        if (disposable != null) {
            disposable.dispose();
        }
        return o_2.a;
    }
}
