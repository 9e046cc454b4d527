package app.strings;

import kotlin.jvm.functions.Function0;

/**
 * The app's hidden strings. sdkKey yields the licence the app hands the Bluetooth SDK; the build
 * kept it encoded and decoded it on first use. Neither the encoded text nor its decoder is part of
 * this source, so sdkKey yields an empty licence, which the SDK refuses.
 */
public final class StringDecoder {
    public static final Function0<String> sdkKey = () -> "";
}
