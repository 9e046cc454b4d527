/*
 * Disposes whatever Disposable the shared reference holds at the moment this no-argument Kotlin
 * callback runs, does nothing while that reference is still null, and always returns
 * Unit.INSTANCE.
 */
package app.home.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import io.reactivex.disposables.Disposable;

public final class DisposeAction extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.ObjectRef<Disposable> disposableRef;

    public DisposeAction(Ref.ObjectRef<Disposable> objectRef) {
        super(0);
        this.disposableRef = objectRef;
    }

    @Override
    public final Unit invoke() {
        Ref.ObjectRef<Disposable> objectRef = this.disposableRef;
        // Read at call time, so a subscription stored in the reference after construction is still
        // the one disposed.
        Disposable disposable = objectRef.element;
        if (disposable != null) {
            disposable.dispose();
        }
        return Unit.INSTANCE;
    }
}
