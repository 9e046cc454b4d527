package app.lock.callbacks2;

import M6.Unit;
import Y6.Function1;
import Z6.Intrinsics;
import Z6.Lambda;

public final class NoopResultFunction extends Lambda implements Function1 {
    public static final NoopResultFunction INSTANCE = new NoopResultFunction(1);

    public NoopResultFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws on null, otherwise discards the response and returns Unit.
        Intrinsics.checkNotNullParameter((O5.Q_2) obj, "it");
        return Unit.INSTANCE;
    }
}
