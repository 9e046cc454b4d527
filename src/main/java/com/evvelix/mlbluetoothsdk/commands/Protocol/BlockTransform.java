/*
 * Applies roundCount Feistel-style rounds to the halves a and b, mixing each key word through four
 * byte-indexed substitution tables, then combines the results with the last two key words and
 * writes the pair into response.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;

public class BlockTransform {
    private static void reverseArrayExt(int a[])
    {
        for (int i = 0; i < a.length / 2; i++)
        {
            int temp = a[i];
            a[i] = a[a.length-i-1];
            a[a.length-i-1] = temp;
        }
    }


    // Blowfish-style Feistel rounds; the key is reversed around them unless skipFlip is set
    public static void transform(int a, int b, boolean skipFlip, int roundCount, int[] key, int[][] sbox, int[] response) {

        if (!skipFlip) reverseArrayExt(key);

        for (int i = 0; i < roundCount; ++i) {
            int k = key[i] ^ a;
            a = b ^ (sbox[0][(k >>> 24)] + sbox[1][(k >>> 16) & 0xff] ^ sbox[2][(k >>> 8) & 0xff]) + sbox[3][k & 0xff];
            b = k;
        }

        // When the key is flipped, these two entries are the original key[1] and key[0].
        int r1 = a ^ key[key.length - 2], r0 = b ^ key[key.length - 1];

        if (!skipFlip) reverseArrayExt(key);

        response[0] = r0;
        response[1] = r1;
    }
}
