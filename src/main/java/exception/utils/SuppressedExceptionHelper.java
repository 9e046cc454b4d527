/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, and lets callers
 * attach one throwable to another as suppressed through it. The lookup sits in a nested holder
 * whose static initializer runs on first use, so addSuppressedSafely reads that holder's field.
 * When no matching method exists, the call does nothing.
 */
package exception.utils;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class SuppressedExceptionHelper {

    /**
     * Holds the reflective lookup; the JVM runs its static block once, the first time
     * addSuppressedMethod is read.
     */
    public static final class AddSuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            Method method;
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            int length = methods.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                method = methods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    // Starts null so a method with other than exactly one parameter never passes
                    // the Throwable check below.
                    Object obj = null;
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.e(parameterTypes, "getParameterTypes(...)");
                    if (parameterTypes.length == 1) {
                        obj = parameterTypes[0];
                    }
                    if (Intrinsics.areEqual(obj, Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            // Null when the loop ran past the last method without a match.
            addSuppressedMethod = method;
            // Scans for getSuppressed; the result is not used.
            int length2 = methods.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length2) {
                    break;
                }
                if (Intrinsics.areEqual(methods[i2].getName(), "getSuppressed")) {
                    break;
                } else {
                    i2++;
                }
            }
        }
    }

    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            Intrinsics.f(cause, "cause");
            Intrinsics.f(exception, "exception");
            Method method = AddSuppressedMethodHolder.addSuppressedMethod;
            if (method != null) {
                // Method.invoke wraps anything addSuppressed throws in InvocationTargetException,
                // and the catch below rethrows that wrapper unchecked, as it stands.
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
