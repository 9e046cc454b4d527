package app.permission.ui;

import A.I0_2;

import android.os.Build;

import com.google.android.gms.internal.measurement.U1_2;
import com.evvelix.bluetoothpermissionrequester.R;

import theme.BrushPalette;

import x.X0_2;
import x.f2_2;

public final class PermissionDialogsKt {
    /**
     * Alert shown after a permission is denied. Title and body depend on the SDK level, the
     * decline text is always no_thanks, and the affirm text is affirmText. The flag slots 0 to 2
     * follow the parameter order.
     */
    public static final void PermissionDeniedDialog(final Y6.a_2<M6.o_2> function0, final Y6.a_2<M6.o_2> function02, final String str, A.j_2 composer, final int i) {
        Y6.a_2<M6.o_2> function03 = function0;
        Y6.a_2<M6.o_2> function04 = function02;
        String str2 = str;
        Z6.k_2.f(function03, "onDecline");
        Z6.k_2.f(function04, "onAffirmAction");
        Z6.k_2.f(str2, "affirmText");
        A.o_2 startRestartGroup = composer.q(90970514);
        // Changed flags: bit pairs per parameter, recomputed unless the caller already knows them.
        int i2;
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.k(function03) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.k(function04) ? 32 : 16;
        }
        if ((896 & i) == 0) {
            i2 |= startRestartGroup.C(str2) ? 256 : 128;
        }
        // 731 keeps bit 0 plus the low and high bit of each three-bit slot. 146 = 2 + 16 + 128,
        // which means all three slots read 2 and bit 0 is clear.
        if ((i2 & 731) != 146 || !startRestartGroup.u()) {
            final class DialogContent extends Z6.l_2 implements Y6.p_2 {
                DialogContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    A.j_2 composer = (A.j_2) obj;
                    if ((((Number) obj2).intValue() & 11) != 2 || !composer.u()) {
                        // Below SDK 31 the location wording is used; from 31 up, the
                        // nearby-devices wording. The trailing 0, 0 means no argument is
                        // defaulted, so no_thanks and str are always shown.
                        PermissionComponentsKt.PermissionAlertDialog(P4.c_2.k(Build.VERSION.SDK_INT < 31 ? R.string.cannot_access_bluetooth_location : R.string.nearby_devices_permission_denied_header, composer), P4.c_2.k(Build.VERSION.SDK_INT < 31 ? R.string.permission_denied_location : R.string.nearby_devices_permission_required, composer), P4.c_2.k(R.string.no_thanks, composer), str, function0, function02, composer, 0, 0);
                    } else {
                        composer.e();
                    }
                    return M6.o_2.a;
                }
            }
            X0_2.a(BrushPalette.Background, new f2_2(BrushPalette.Surface, 16382), null, I.b_2.b(startRestartGroup, -1460222106, new DialogContent()), startRestartGroup, 3072, 4);
        } else {
            startRestartGroup.e();
        }
        I0_2 endRestartGroup = startRestartGroup.X();
        if (endRestartGroup != null) {
            final class Recompose extends Z6.l_2 implements Y6.p_2 {
                Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    A.j_2 composer = (A.j_2) obj;
                    ((Number) obj2).intValue();
                    // Bit 0 is ORed into the original flags, and the same callbacks and text are
                    // replayed.
                    PermissionDialogsKt.PermissionDeniedDialog(function0, function02, str, composer, U1_2.d(i | 1));
                    return M6.o_2.a;
                }
            }
            endRestartGroup.d = new Recompose();
        }
    }
}
