package app.permission.ui;

import com.evvelix.bluetoothpermissionrequester.R;

import r.J_2;

import t0.z_2;

import theme.ColorPalette;

import x.e2_2;

/**
 * Draws the same text, weight and color as NoThanksButton. The test is written negated, so drawing
 * runs unless the bits equal 16 and u() is true.
 */
public final class DeclineButton extends Z6.l_2 implements Y6.q_2 {
    public static final DeclineButton INSTANCE = new DeclineButton(3);

    public DeclineButton(int arity) {
        super(arity);
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        J_2 TextButton = (J_2) obj;
        A.j_2 composer = (A.j_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Z6.k_2.f(TextButton, "$this$TextButton");
        if ((intValue & 81) != 16 || !composer.u()) {
            String stringResource = P4.c_2.k(R.string.no_thanks, composer);
            z_2 fontWeight = z_2.z;
            long Blue = ColorPalette.Blue.color;
            e2_2.b(stringResource, null, Blue, 0L, null, fontWeight, null, 0L, null, new z0.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130522);
        } else {
            composer.e();
        }
        return M6.o_2.a;
    }
}
