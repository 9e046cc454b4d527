package app.permission.ui;

/**
 * Content of the accept button. It draws the stored text in theme.AppColor.Blue and is rebuilt by
 * PermissionContent from its current text.
 */
public final class TextButtonLambda extends Z6.l_2 implements Y6.q_2 {

    public final String text;

    public TextButtonLambda(String text) {
        this.text = text;
        super(3);
    }

    @Override
    public final Object e(Object p1, Object p2, Object p3) {
        r.J_2 textButtonScope = (r.J_2) p1;
        A.j_2 composer = (A.j_2) p2;
        int changed = ((Number) p3).intValue();
        Z6.k_2.f(textButtonScope, "$this$TextButton");
        // Compose only when the inputs changed or the composer cannot skip.
        if ((changed & 81) != 16 || !composer.u()) {
            x.e2_2.b(this.text, null, theme.AppColor.Blue.value, 0L, null, t0.z_2.A, null, 0L, null, new z0.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130522);
        } else {
            composer.e();
        }
        return M6.o_2.a;
    }
}
