/*
 * Bound function reference that calls reset() on its receiver, which must be a
 * FirmwareUpdateController, and returns Unit; the constructor only forwards reference metadata to
 * FunctionReferenceImpl.
 */
package firmware.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ResetFunction extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        ((FirmwareUpdateController) this.receiver).reset();
        return Unit.INSTANCE;
    }

    public ResetFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
