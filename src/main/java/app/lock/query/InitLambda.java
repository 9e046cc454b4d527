package app.lock.query;

import com.evvelix.home.mlhome.MLHomeApp;

public final class InitLambda extends Z6.l_2 implements Y6.l_2 {

    /**
     * Shared instance; invoke takes a Throwable and returns the same constant result every time.
     */
    public static final InitLambda INSTANCE = new InitLambda(1);

    public InitLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        Z6.k_2.f(it, "it");
        MLHomeApp app = MLHomeApp.instance;
        return M6.o_2.a;
    }
}
