package com.evvelix.mlbluetoothsdk.commands.Protocol;

import J3.e_2;

import Q3.p_2;

import S3.b_2;

import T.h_2;

import com.evvelix.mlbluetoothsdk.database.AuditEntryData;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import java.security.GeneralSecurityException;

import w.f_2;

public final class MixedUtilityAction implements f_2, h_2, p_2.a_2, AsyncJob.AsyncAction {
    public static int subtractMod(int n, int sum, int ownParity, int diff) {
        return (n - sum - ownParity) % diff;
    }

    @Override
    public Object a(e_2 keyParams) throws GeneralSecurityException {
        R3.h_2 hmacKey = (R3.h_2) keyParams;
        b_2 primitive = new b_2();
        if (N3.a_2.a_3.ALGORITHM_REQUIRES_BORINGCRYPTO.c()) {
            return primitive;
        }
        throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
    }

    // sRGB to linear transfer function
    @Override
    public double e(double d) {
        float[] table = T.e_2.a;
        double magnitude = d < 0.0 ? -d : d;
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
