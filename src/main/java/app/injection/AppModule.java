package app.injection;

import com.evvelix.home.mlhome.MLHomeApp;

import intrinsics.Intrinsics;

public final class AppModule {
    public final MLHomeApp app;

    /**
     * Keeps the application instance. A null app fails here.
     */
    public AppModule(MLHomeApp appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.app = appContext;
    }
}
