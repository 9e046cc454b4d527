/*
 * Static helpers that build strings from numbers, shift ordinals 0 to 4 up by one, and invoke a
 * one-argument Kotlin block after null-checking two values.
 */
package app.home.callbacks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class HelperFunctions {
    public static String appendInt(String prefix, int value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Writes into the caller's builder, so the returned string includes anything already in sb,
     * and sb keeps the additions.
     */
    public static String appendFloatChar(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Example: 3 gives 4; any value outside 0 to 4, negatives included, gives 0.
     */
    public static int mapOrdinal(int value) {
        if (value == 0) {
            return 1;
        }
        if (value == 1) {
            return 2;
        }
        if (value == 2) {
            return 3;
        }
        if (value == 3) {
            return 4;
        }
        if (value != 4) {
            return 0;
        }
        return 5;
    }

    /**
     * The block receives argument; value is only null-checked, and blockName and valueName serve
     * as the parameter names in the exception message.
     */
    public static Object invokeChecked(Function1 block, String blockName, Object value, String valueName, Object argument) {
        Intrinsics.checkNotNullParameter(block, blockName);
        Intrinsics.checkNotNullParameter(value, valueName);
        return block.invoke(argument);
    }
}
