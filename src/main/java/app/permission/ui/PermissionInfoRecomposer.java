package app.permission.ui;

import com.google.android.gms.internal.measurement.U1_2;

/**
 * Replays PermissionInfoContent with exactly the arguments and changed flags it was built with.
 * The instance is attached after each run of that method.
 */
public final class PermissionInfoRecomposer extends Z6.l_2 implements Y6.p_2 {
    public final String $affirmText;
    public final String $bodyText;
    public final int $changed;
    public final String $declineText;
    public final Y6.a_2<M6.o_2> $onAffirmAction;
    public final Y6.a_2<M6.o_2> $onDecline;
    public final String $titleText;

    public PermissionInfoRecomposer(String str, String str2, String str3, String str4, Y6.a_2<M6.o_2> function0, Y6.a_2<M6.o_2> function02, int i) {
        super(2);
        this.$titleText = str;
        this.$bodyText = str2;
        this.$affirmText = str3;
        this.$declineText = str4;
        this.$onAffirmAction = function0;
        this.$onDecline = function02;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A.j_2 composer = (A.j_2) obj;
        ((Number) obj2).intValue();
        // The saved $changed is ORed with 1 before going through U1_2.d. The texts and callbacks
        // are not re-read from anywhere else.
        PermissionComponentsKt.PermissionInfoContent(this.$titleText, this.$bodyText, this.$affirmText, this.$declineText, this.$onAffirmAction, this.$onDecline, composer, U1_2.d(this.$changed | 1));
        return M6.o_2.a;
    }
}
