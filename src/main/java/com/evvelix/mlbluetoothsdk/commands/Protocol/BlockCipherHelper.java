/*
 * Shared working state and helpers for decryptString: index and the two 32-bit halves are static,
 * so callers hold LOCK while they use them.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

public final class BlockCipherHelper {
    public static int index;
    public static int firstWord;
    public static int secondWord;
    public static final Object LOCK = new Object();

    // Round function: combines four substitution-box lookups, one per byte of the input.
    public static int substitute(int i) {
        int[][] iArr = BuildConfig.cipherTables.sBoxes;
        // Java evaluates + before ^, so this is ((S0 + S1) ^ S2) + S3, with the top byte indexing
        // table 0.
        return (iArr[0][i >>> 24] + iArr[1][(i >>> 16) & 255] ^ iArr[2][(i >>> 8) & 255]) + iArr[3][i & 255];
    }

    /**
     * Swaps ends inward; two calls restore the original order.
     */
    public static void reverse(int[] iArr) {
        for (int i = 0; i < iArr.length / 2; i++) {
            int i2 = iArr[i];
            iArr[i] = iArr[(iArr.length - i) - 1];
            iArr[(iArr.length - i) - 1] = i2;
        }
    }
}
