/*
 * RxJava Action that, each time it runs, writes the message isDisposed under the BuildProd tag
 * through the application companion's logMessage.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;

public final class DisposeLogger implements io.reactivex.functions.Action {
    public DisposeLogger() {
    }

    @Override
    public final void run() {
        MLHomeApp instance = MLHomeApp.instance;
        MLHomeApp.Companion.logMessage("BuildProd", "isDisposed");
    }
}
