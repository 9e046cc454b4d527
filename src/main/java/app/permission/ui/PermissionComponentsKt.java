package app.permission.ui;

import A.A0_2;
import A.I0_2;
import A.Z0_2;
import A.v1_2;

import S.T_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;

import com.google.android.gms.internal.measurement.U1_2;
import com.evvelix.bluetoothpermissionrequester.R;

import f0.B_2;

import h0.f_2$a_2$a;
import h0.f_2$a_2$b;
import h0.f_2$a_2$d;

import r.I_2;
import r.J_2;

import t0.z_2;

import theme.BrushPalette;
import theme.ColorPalette;

import x.M_2;
import x.d2_2;
import x.e2_2;

public final class PermissionComponentsKt {
    /**
     * A column holding one text button. Its label is str in blue with 8 padding, the button itself
     * gets 16 padding, and a click runs function0. Slot 0 is str and slot 1 is function0.
     */
    public static final void ActionButton(final String str, final Y6.a_2<M6.o_2> function0, A.j_2 composer, final int i) {
        A.o_2 startRestartGroup = composer.q(1396442486);
        int i2;
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.C(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.k(function0) ? 32 : 16;
        }
        // 91 keeps bit 0 and the low and high bit of slots 0 and 1. 18 = 2 + 16, so both slots
        // read 2 and bit 0 is clear.
        if ((i2 & 91) == 18 && startRestartGroup.u()) {
            startRestartGroup.e();
        } else {
            M.b_2.a_2 horizontalAlignment = M.a_2.a_3.i;
            startRestartGroup.f(-483455358);
            M.f_2.a_2 modifier = M.f_2.a_2.b;
            B_2 measurePolicy = r.k_2.a(r.c_2.c, horizontalAlignment, startRestartGroup);
            startRestartGroup.f(-1323940314);
            int compoundKeyHash = startRestartGroup.P;
            A0_2 localMap = startRestartGroup.P();
            h0.f_2.m.getClass();
            e_2$a constructor = h0.f_2.a_2.b_4;
            I.a_2 skippableUpdate = f0.p_2.a(modifier);
            // throw null ends this path with a NullPointerException even if q() returns, so
            // nothing below runs for any other holder type.
            if (!(startRestartGroup.a instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            startRestartGroup.t();
            if (startRestartGroup.O) {
                startRestartGroup.D(constructor);
            } else {
                startRestartGroup.o();
            }
            v1_2.b(startRestartGroup, measurePolicy, h0.f_2.a_2.e);
            v1_2.b(startRestartGroup, localMap, h0.f_2.a_2.d_4);
            f_2$a_2$a setCompositeKeyHash = h0.f_2.a_2.f;
            // The hash is written on the O path, or when the stored value no longer equals
            // compoundKeyHash.
            if (startRestartGroup.O || !Z6.k_2.a(startRestartGroup.g(), compoundKeyHash)) {
                C.e_2.f(compoundKeyHash, startRestartGroup, compoundKeyHash, setCompositeKeyHash);
            }
            m.b_2.b(0, skippableUpdate, new Z0_2<>(startRestartGroup), startRestartGroup, 2058660585);
            startRestartGroup.f(-2144235744);
            // The click lambda is remembered and only rebuilt when the callback changed.
            boolean clickChanged = (i2 & 112) == 32;
            // clickChanged is true only when slot 1 reads exactly 4 (32 = 4 << 3). A slot value of
            // 2 or 6 does not rebuild the lambda.
            Object rememberedClick = startRestartGroup.g();
            if (clickChanged || rememberedClick == A.j_2.a_2.a) {
                final class ClickAction extends Z6.l_2 implements Y6.a_2 {
                    ClickAction() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        function0.invoke();
                        return M6.o_2.a;
                    }
                }
                rememberedClick = new ClickAction();
                startRestartGroup.s(rememberedClick);
            }
            Y6.a_2 onClick = (Y6.a_2) rememberedClick;
            startRestartGroup.T(false);
            final class ButtonContent extends Z6.l_2 implements Y6.q_2 {
                ButtonContent() {
                    super(3);
                }

                @Override
                public final Object e(Object obj, Object obj2, Object obj3) {
                    J_2 TextButton = (J_2) obj;
                    A.j_2 composer = (A.j_2) obj2;
                    int intValue = ((Number) obj3).intValue();
                    Z6.k_2.f(TextButton, "$this$TextButton");
                    if ((intValue & 81) == 16 && composer.u()) {
                        composer.e();
                    } else {
                        z_2 fontWeight = z_2.A;
                        M.f_2 padding = androidx.compose.foundation.layout.c_2.b(M.f_2.a_2.b, 8);
                        long color = ColorPalette.Blue.color;
                        // 196656 is 48 more than the 196608 used by the other labels; the extra
                        // bits sit in slot 1, where padding is passed.
                        e2_2.b(str, padding, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 131032);
                    }
                    return M6.o_2.a;
                }
            }
            M_2.b(onClick, androidx.compose.foundation.layout.c_2.b(modifier, 16), null, I.b_2.b(startRestartGroup, 39048297, new ButtonContent()), startRestartGroup, 805306416, 508);
            // Closes run in reverse opening order: the m.b_2.b group, then the t() node via
            // T(true), then the two f(...) groups. Adding or dropping one breaks the pairing.
            startRestartGroup.T(false);
            startRestartGroup.T(true);
            startRestartGroup.T(false);
            startRestartGroup.T(false);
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
                    // Bit 0 is ORed into the caller's flags, and the same str and function0 are
                    // replayed.
                    PermissionComponentsKt.ActionButton(str, function0, composer, U1_2.d(i | 1));
                    return M6.o_2.a;
                }
            }
            endRestartGroup.d = new Recompose();
        }
    }

    /**
     * A column of title, body and a row of two ActionButtons. The decline button (str4,
     * function02) comes first and the affirm button (str3, function0) second. Flag slots 0 to 5
     * follow the parameter order.
     */
    public static final void PermissionInfoContent(String str, String str2, String str3, String str4, Y6.a_2 function0, Y6.a_2 function02, A.j_2 composer, int i) {
        A.o_2 startRestartGroup = composer.q(-74956162);
        int i2;
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.C(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.C(str2) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.C(str3) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.C(str4) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= startRestartGroup.k(function0) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            i2 |= startRestartGroup.k(function02) ? 131072 : 65536;
        }
        // 374491 keeps the low and high bit of all six slots plus bit 0. 74898 = 2 + 16 + 128 +
        // 1024 + 8192 + 65536, which is every slot reading 2.
        if ((374491 & i2) == 74898 && startRestartGroup.u()) {
            startRestartGroup.e();
        } else {
            M.f_2.a_2 modifier = M.f_2.a_2.b;
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.a;
            M.f_2 background = androidx.compose.foundation.c_2.a(fillMaxSize, BrushPalette.Background.a(), t.f_2.a(12));
            float f = 32;
            M.f_2 columnModifier = androidx.compose.foundation.layout.c_2.f(background, f, 48, f, 0.0F, 8);
            M.b_2.a_2 horizontalAlignment = M.a_2.a_3.h;
            var arrangement = r.c_2.f;
            // Column holding title, body and the button row.
            startRestartGroup.f(-483455358);
            B_2 measurePolicy = r.k_2.a(arrangement, horizontalAlignment, startRestartGroup);
            startRestartGroup.f(-1323940314);
            int compoundKeyHash = startRestartGroup.P;
            A0_2 localMap = startRestartGroup.P();
            h0.f_2.m.getClass();
            e_2$a constructor = h0.f_2.a_2.b_4;
            I.a_2 skippableUpdate = f0.p_2.a(columnModifier);
            A.e_2 applier = startRestartGroup.a;
            if (!(applier instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            startRestartGroup.t();
            if (startRestartGroup.O) {
                startRestartGroup.D(constructor);
            } else {
                startRestartGroup.o();
            }
            f_2$a_2$b setMeasurePolicy = h0.f_2.a_2.e;
            v1_2.b(startRestartGroup, measurePolicy, setMeasurePolicy);
            f_2$a_2$d setLocalMap = h0.f_2.a_2.d_4;
            v1_2.b(startRestartGroup, localMap, setLocalMap);
            f_2$a_2$a setCompositeKeyHash = h0.f_2.a_2.f;
            if (startRestartGroup.O || !Z6.k_2.a(startRestartGroup.g(), compoundKeyHash)) {
                C.e_2.f(compoundKeyHash, startRestartGroup, compoundKeyHash, setCompositeKeyHash);
            }
            m.b_2.b(0, skippableUpdate, new Z0_2<>(startRestartGroup), startRestartGroup, 2058660585);
            long titleSize = Y3.b_2.j(22);
            z_2 fontWeight = z_2.z;
            // i2 & 14 hands the title's slot 0 straight through.
            e2_2.b(str, null, 0L, titleSize, null, fontWeight, null, 0L, null, new z0.h_2(3), 0L, 0, false, 0, 0, null, null, startRestartGroup, i2 & 14 | 199680, 0, 130518);
            long bodySize = Y3.b_2.j(16);
            // i2 >> 3 moves the body's slot 1 down to slot 0; for example, 32 becomes 4.
            e2_2.b(str2, androidx.compose.foundation.layout.c_2.b(modifier, 16), 0L, bodySize, null, fontWeight, null, 0L, null, new z0.h_2(3), 0L, 0, false, 0, 0, null, null, startRestartGroup, i2 >> 3 & 14 | 199728, 0, 130516);
            // Row with the two action buttons.
            startRestartGroup.f(693286680);
            // The row reuses the column's arrangement, the node constructor and the same setters.
            B_2 rowMeasurePolicy = I_2.a(arrangement, M.a_2.a_3.e, startRestartGroup);
            startRestartGroup.f(-1323940314);
            int rowKeyHash = startRestartGroup.P;
            A0_2 rowLocalMap = startRestartGroup.P();
            I.a_2 rowSkippableUpdate = f0.p_2.a(fillMaxSize);
            if (!(applier instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            startRestartGroup.t();
            if (startRestartGroup.O) {
                startRestartGroup.D(constructor);
            } else {
                startRestartGroup.o();
            }
            v1_2.b(startRestartGroup, rowMeasurePolicy, setMeasurePolicy);
            v1_2.b(startRestartGroup, rowLocalMap, setLocalMap);
            if (startRestartGroup.O || !Z6.k_2.a(startRestartGroup.g(), rowKeyHash)) {
                C.e_2.f(rowKeyHash, startRestartGroup, rowKeyHash, setCompositeKeyHash);
            }
            m.b_2.b(0, rowSkippableUpdate, new Z0_2<>(startRestartGroup), startRestartGroup, 2058660585);
            int shifted = i2 >> 9;
            // Slot 3 (str4) shifts right by 9 into slot 0, so 2048 becomes 4. Slot 5 (function02)
            // shifts right by 12 into slot 1, so 131072 becomes 32.
            ActionButton(str4, function02, startRestartGroup, shifted & 14 | i2 >> 12 & 112);
            // Slot 4 (function0) shifts right by 9 into slot 1, so 16384 becomes 32. Slot 2 (str3)
            // shifts right by 6 into slot 0, so 256 becomes 4.
            ActionButton(str3, function0, startRestartGroup, shifted & 112 | i2 >> 6 & 14);
            // There are eight closes: four for the row, then four for the column, each set in
            // reverse opening order.
            startRestartGroup.T(false);
            startRestartGroup.T(true);
            startRestartGroup.T(false);
            startRestartGroup.T(false);
            startRestartGroup.T(false);
            startRestartGroup.T(true);
            startRestartGroup.T(false);
            startRestartGroup.T(false);
        }
        I0_2 endRestartGroup = startRestartGroup.X();
        if (endRestartGroup != null) {
            endRestartGroup.d = new PermissionInfoRecomposer(str, str2, str3, str4, function0, function02, i);
        }
    }

    /**
     * Dialog wrapping PermissionInfoContent, where i2 marks defaulted arguments. Bit 2 swaps str3
     * for no_thanks and bit 3 swaps str4 for enable. Bits 0, 1, 4 and 5 only force their slot to
     * 6, because those parameters have no fallback.
     */
    public static final void PermissionAlertDialog(final String str, final String str2, String str3, String str4, final Y6.a_2<M6.o_2> function0, final Y6.a_2<M6.o_2> function02, A.j_2 composer, final int i, final int i2) {
        int i3 = i;
        Z6.k_2.f(str, "titleText");
        Z6.k_2.f(str2, "bodyText");
        Z6.k_2.f(function0, "onDecline");
        Z6.k_2.f(function02, "onAffirmAction");
        A.o_2 startRestartGroup = composer.q(1108181877);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = i | (startRestartGroup.C(str) ? 4 : 2);
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= startRestartGroup.C(str2) ? 32 : 16;
        }
        String str6 = str3;
        if ((i & 896) == 0) {
            int i4;
            // A defaulted text always records 128 (a value of 2) because the passed value is
            // replaced below.
            if ((i2 & 4) == 0 && startRestartGroup.C(str6)) {
                i4 = 256;
            } else {
                i4 = 128;
            }
            i3 |= i4;
        }
        String str8 = str4;
        if ((i & 7168) == 0) {
            int i6;
            if ((i2 & 8) == 0 && startRestartGroup.C(str8)) {
                i6 = 2048;
            } else {
                i6 = 1024;
            }
            i3 |= i6;
        }
        if ((i2 & 16) != 0) {
            i3 |= 24576;
        } else if ((57344 & i) == 0) {
            i3 |= startRestartGroup.k(function0) ? 16384 : 8192;
        }
        if ((i2 & 32) != 0) {
            i3 |= 196608;
        } else if ((i & 458752) == 0) {
            i3 |= startRestartGroup.k(function02) ? 131072 : 65536;
        }
        if ((374491 & i3) == 74898 && startRestartGroup.u()) {
            startRestartGroup.e();
        } else {
            startRestartGroup.p0();
            // Bit 0 of i is set on the recompose path. When b0() is also false, the texts passed
            // in are kept and no default is loaded.
            if ((i & 1) != 0 && !startRestartGroup.b0()) {
                startRestartGroup.e();
            } else {
                // Default button texts when the caller left them out.
                if ((i2 & 4) != 0) {
                    str6 = P4.c_2.k(R.string.no_thanks, startRestartGroup);
                }
                if ((i2 & 8) != 0) {
                    str8 = P4.c_2.k(R.string.enable, startRestartGroup);
                }
            }
            startRestartGroup.U();
            J0.j_2 dialogProperties = new J0.j_2(23);
            final String affirmText = str8;
            final String declineText = str6;
            final class DialogSurface extends Z6.l_2 implements Y6.p_2 {
                DialogSurface() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    A.j_2 composer = (A.j_2) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && composer.u()) {
                        composer.e();
                    } else {
                        M.f_2 padding = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.d_2.a, 4);
                        long color = T_2.f;
                        t.e_2 shape = t.f_2.a(12);
                        // Affirm comes first here to match PermissionAlertContent's constructor
                        // order: affirm text, decline text, affirm action, decline action. So
                        // function02 becomes onAffirm and function0 becomes onDecline.
                        d2_2.a(padding, shape, 0L, color, 0.0F, I.b_2.b(composer, -275833790, new PermissionAlertContent(str, str2, affirmText, declineText, function02, function0)), composer, 1575942, 52);
                    }
                    return M6.o_2.a;
                }
            }
            I.a_2 content = I.b_2.b(startRestartGroup, 1545394686, new DialogSurface());
            // The first argument does nothing when invoked. Only the two button callbacks act.
            J0.b_2.a(NoOpAction.INSTANCE, dialogProperties, content, startRestartGroup, 438, 0);
        }
        I0_2 endRestartGroup = startRestartGroup.X();
        if (endRestartGroup != null) {
            final String declineText = str6;
            final String affirmText = str8;
            final class Recompose extends Z6.l_2 implements Y6.p_2 {
                Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    A.j_2 composer = (A.j_2) obj;
                    ((Number) obj2).intValue();
                    // The texts resolved above are passed back with the original i2, so the
                    // default bits stay set on later passes.
                    PermissionComponentsKt.PermissionAlertDialog(str, str2, declineText, affirmText, function0, function02, composer, U1_2.d(i | 1), i2);
                    return M6.o_2.a;
                }
            }
            endRestartGroup.d = new Recompose();
        }
    }
}
