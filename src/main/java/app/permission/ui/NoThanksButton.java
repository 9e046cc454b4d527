package app.permission.ui;

import com.evvelix.bluetoothpermissionrequester.R;

import r.J_2;

import t0.z_2;

import theme.ColorPalette;

import x.e2_2;

/**
 * Three-argument label content taking the text-button receiver, the composer and the changed
 * flags; it draws the no_thanks string in ColorPalette.Blue.
 */
public final class NoThanksButton extends Z6.l_2 implements Y6.q_2 {
    public static final NoThanksButton INSTANCE = new NoThanksButton(3);

    public NoThanksButton(int arity) {
        super(arity);
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        J_2 TextButton = (J_2) obj;
        A.j_2 composer = (A.j_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Z6.k_2.f(TextButton, "$this$TextButton");
        // 81 keeps bits 0, 4 and 6. A result of 16 means bit 4 is set with bits 0 and 6 clear; the
        // receiver's slot is never tested.
        if ((intValue & 81) == 16 && composer.u()) {
            composer.e();
        } else {
            String stringResource = P4.c_2.k(R.string.no_thanks, composer);
            z_2 fontWeight = z_2.z;
            e2_2.b(stringResource, null, ColorPalette.Blue.color, 0L, null, fontWeight, null, 0L, null, new z0.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130522);
        }
        return M6.o_2.a;
    }
}
