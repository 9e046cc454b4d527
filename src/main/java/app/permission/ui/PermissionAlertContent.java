package app.permission.ui;

/**
 * Holds the dialog texts and callbacks and forwards them, in constructor order, to
 * PermissionInfoContent. The changed flags are 0, so every slot is computed there.
 */
public final class PermissionAlertContent extends Z6.l_2 implements Y6.p_2 {
    public final String $affirmText;
    public final String $bodyText;
    public final String $declineText;
    public final Y6.a_2<M6.o_2> $onAffirmAction;
    public final Y6.a_2<M6.o_2> $onDecline;
    public final String $titleText;

    public PermissionAlertContent(String str, String str2, String str3, String str4, Y6.a_2<M6.o_2> function0, Y6.a_2<M6.o_2> function02) {
        super(2);
        this.$titleText = str;
        this.$bodyText = str2;
        this.$affirmText = str3;
        this.$declineText = str4;
        this.$onAffirmAction = function0;
        this.$onDecline = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A.j_2 composer = (A.j_2) obj;
        // 11 keeps bits 0, 1 and 3. Content is drawn unless exactly bit 1 is set and u() is true.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.u()) {
            PermissionComponentsKt.PermissionInfoContent(this.$titleText, this.$bodyText, this.$affirmText, this.$declineText, this.$onAffirmAction, this.$onDecline, composer, 0);
        } else {
            composer.e();
        }
        return M6.o_2.a;
    }
}
