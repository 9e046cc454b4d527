/*
 * Implements Saver by delegating save to the first constructor function, passing the bundle and
 * the value straight through. The second function is kept as restoreFunction, but save never calls
 * it.
 */
package state.saver;

import Y6.l_2;
import Y6.p_2;

public final class FunctionalSaver implements Saver<Object, Object> {
    public final l_2<Object, Object> restoreFunction;
    public final p_2<StateBundle, Object, Object> saveFunction;

    public FunctionalSaver(p_2<? super StateBundle, Object, Object> function2, l_2<Object, Object> function1) {
        this.saveFunction = (p_2<StateBundle, Object, Object>) function2;
        this.restoreFunction = function1;
    }

    @Override
    public final Object save(StateBundle stateBundle, Object obj) {
        return this.saveFunction.invoke(stateBundle, obj);
    }
}
