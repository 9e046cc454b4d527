/*
 * Groups several unrelated callbacks in one class: a Tink constructor that builds a chunked HMAC
 * from an HmacKey, the sRGB-to-linear transfer function for Compose color spaces, an async job
 * that returns device ids from AuditEntryData, and static helpers for modular subtraction and
 * string joining.
 */
package com.evvelix.mlbluetoothsdk.commands.Protocol;





import com.evvelix.mlbluetoothsdk.database.AuditEntryData;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import java.security.GeneralSecurityException;


import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class MixedUtilityAction implements DoubleFunction, PrimitiveConstructor.PrimitiveConstructionFunction, AsyncJob.AsyncAction {
    public static int subtractMod(int n, int sum, int ownParity, int diff) {
        // Java's % keeps the dividend's sign, so subtractMod(5, 10, 1, 4) gives -6 % 4 = -2.
        return (n - sum - ownParity) % diff;
    }

    @Override
    public Object constructPrimitive(Key keyParams) throws GeneralSecurityException {
        com.google.crypto.tink.mac.HmacKey hmacKey = (com.google.crypto.tink.mac.HmacKey) keyParams;
        ChunkedHmacImpl primitive = new ChunkedHmacImpl(hmacKey);
        // When this compatibility check fails, no primitive is returned and construction throws
        // instead.
        if (com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            return primitive;
        }
        throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
    }

    // sRGB to linear transfer function
    @Override
    public double invoke(double d) {
        float[] table = androidx.compose.ui.graphics.colorspace.ColorSpaces.INSTANCE.getSrgbPrimaries$ui_graphics_release();
        double magnitude = d < 0.0 ? -d : d;
        // These are the sRGB constants 1/12.92, 1/1.055 and 0.055/1.055; for example, 0.5 maps to
        // about 0.214.
        double linear = magnitude < 0.04045d ? magnitude * 0.07739938080495357d : Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d);
        return Math.copySign(linear, d);
    }

    @Override
    public Object doAsync() {
        return AuditEntryData.getDeviceIds();
    }

    public static String concat(String str1, String str2) {
        StringBuilder sb = new StringBuilder(str1);
        sb.append(str2);
        return sb.toString();
    }
}
