package app.permission.ui;

import S.T_2;

import x.d2_2;

/**
 * Card around PermissionContent: padding of 4 around a fill element, with the same t.f_2.a(12)
 * shape the content uses for its background. Change both together or the corners will differ.
 */
public final class PermissionSurface extends Z6.l_2 implements Y6.p_2 {

    public final Y6.a_2<M6.o_2> onDecline;

    public final Y6.a_2<M6.o_2> onAccept;

    public final String text;

    public PermissionSurface(String text, Y6.a_2 onDecline, Y6.a_2 onAccept) {
        this.onDecline = onDecline;
        this.onAccept = onAccept;
        this.text = text;
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        A.j_2 composer = (A.j_2) p1;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) p2).intValue() & 11) == 2 && composer.u()) {
            composer.e();
        } else {
            d2_2.a(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.d_2.a, 4), t.f_2.a(12), 0L, T_2.f, 0.0f, I.b_2.b(composer, 1861498735, new PermissionContent(this.text, this.onDecline, this.onAccept)), composer, 1575942, 52);
        }
        return M6.o_2.a;
    }
}
