package com.evvelix.mlbluetoothsdk.commands.Protocol;

/**
 * Decodes one part of a licence string into its JSON. The licence encoding is not known, and a
 * decoder that accepted any other encoding would let a made-up licence pass, so every part is
 * refused.
 */
public final class Decoder {

    public static String decode(String part) throws IllegalArgumentException {
        throw new IllegalArgumentException("Licence part cannot be decoded");
    }
}
