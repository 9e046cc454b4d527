/*
 * Accepts a Throwable, requires it to be non-null, reads the app instance and returns Unit without
 * otherwise using the error.
 */
package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;

public final class InitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Shared single instance, with arity one.
     */
    public static final InitLambda INSTANCE = new InitLambda(1);

    public InitLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        MLHomeApp app = MLHomeApp.instance;
        return kotlin.Unit.INSTANCE;
    }
}
