package app.permission.ui;

import com.evvelix.bluetoothpermissionrequester.R;

import r.J_2;

import t0.z_2;

import theme.ColorPalette;

import x.e2_2;

/**
 * Same shape as NoThanksButton, but draws the turn_on string with weight z_2.A instead of z_2.z.
 */
public final class TurnOnButton extends Z6.l_2 implements Y6.q_2 {
    public static final TurnOnButton INSTANCE = new TurnOnButton(3);

    public TurnOnButton(int arity) {
        super(arity);
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        J_2 TextButton = (J_2) obj;
        A.j_2 composer = (A.j_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Z6.k_2.f(TextButton, "$this$TextButton");
        // 81 keeps bits 0, 4 and 6. Only 16 together with u() true skips drawing.
        if ((intValue & 81) == 16 && composer.u()) {
            composer.e();
        } else {
            String stringResource = P4.c_2.k(R.string.turn_on, composer);
            z_2 fontWeight = z_2.A;
            e2_2.b(stringResource, null, ColorPalette.Blue.color, 0L, null, fontWeight, null, 0L, null, new z0.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130522);
        }
        return M6.o_2.a;
    }
}
