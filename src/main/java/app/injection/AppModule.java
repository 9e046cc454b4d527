/*
 * Holds the application instance for the injection graph, and the constructor rejects null, so
 * application is never null.
 */
package app.injection;

import com.evvelix.home.mlhome.MLHomeApp;
import kotlin.jvm.internal.Intrinsics;


public final class AppModule {
    public final MLHomeApp application;

    public AppModule(MLHomeApp appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.application = appContext;
    }
}
