/*
 * Ignores its Unit input and throws the VaultAppError held in a shared Ref.ObjectRef. The ref is
 * read only when invoke runs, so a value set after construction is the one thrown.
 */
package app.account.viewmodel;

import app.api.model.VaultAppError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ErrorThrower extends Lambda implements Function1 {
    public final Ref.ObjectRef<VaultAppError> $e;

    public ErrorThrower(Ref.ObjectRef<VaultAppError> ref) {
        super(1);
        this.$e = ref;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = (Unit) obj;
            Intrinsics.checkNotNullParameter(unit, "it");
            // If element is still null, throwing it raises a NullPointerException instead of a
            // VaultAppError.
            throw ((Throwable) this.$e.element);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
