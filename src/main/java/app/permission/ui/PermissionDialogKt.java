package app.permission.ui;

import A.I0_2;

import com.google.android.gms.internal.measurement.U1_2;
import com.evvelix.bluetoothpermissionrequester.R;

import x.X0_2;
import x.f2_2;

public final class PermissionDialogKt {
    /**
     * Entry point of the permission dialog. Bit 1 of defaultsMask marks text as omitted, and it is
     * then replaced by the R.string.turn_on resource. onDecline and onAccept are required.
     */
    public static final void PermissionDialog(String text, Y6.a_2<M6.o_2> onDecline, Y6.a_2<M6.o_2> onAccept, A.j_2 composer, int changed, int defaultsMask) {
        int changedBits = changed;
        Z6.k_2.f(onDecline, "onDecline");
        Z6.k_2.f(onAccept, "onAccept");
        A.o_2 composerImpl = composer.q(1602621902);
        String resolvedText = text;
        // Record for each argument whether it changed since the last composition.
        if ((changed & 14) == 0) {
            int textBits = (defaultsMask & 1) == 0 && composerImpl.C(text) ? 4 : 2;
            changedBits |= textBits;
        }
        if ((defaultsMask & 2) != 0) {
            changedBits |= 48;
        } else if ((changed & 112) == 0) {
            changedBits |= composerImpl.k(onDecline) ? 32 : 16;
        }
        if ((defaultsMask & 4) != 0) {
            changedBits |= 384;
        } else if ((changed & 896) == 0) {
            changedBits |= composerImpl.k(onAccept) ? 256 : 128;
        }
        // The whole dialog is skipped only when all three arguments are unchanged and the composer
        // permits skipping.
        if ((changedBits & 731) == 146 && composerImpl.u()) {
            composerImpl.e();
        } else {
            composerImpl.p0();
            if ((changed & 1) == 0 || composerImpl.b0()) {
                // Default button text when none was passed.
                if ((defaultsMask & 1) != 0) {
                    resolvedText = P4.c_2.k(R.string.turn_on, composerImpl);
                }
                composerImpl.U();
                final String bodyText = resolvedText;
                final class DialogBodyLambda extends Z6.l_2 implements Y6.p_2 {
                    public DialogBodyLambda() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object p1, Object p2) {
                        A.j_2 innerComposer = (A.j_2) p1;
                        if ((((Number) p2).intValue() & 11) == 2 && innerComposer.u()) {
                            innerComposer.e();
                        } else {
                            // Each pass of this body builds a new PermissionSurface from the
                            // resolved text and both callbacks, and hands it to J0.b_2.a with
                            // dialogProperties.
                            J0.j_2 dialogProperties = new J0.j_2(23);
                            Y6.a_2<M6.o_2> declineRef = onDecline;
                            Y6.a_2<M6.o_2> acceptRef = onAccept;
                            String bodyRef = bodyText;
                            I.a_2 contentBlock = I.b_2.b(innerComposer, -314503893, new PermissionSurface(bodyRef, declineRef, acceptRef));
                            J0.b_2.a(ScheduleRestriction.INSTANCE, dialogProperties, contentBlock, innerComposer, 438, 0);
                        }
                        return M6.o_2.a;
                    }
                }
                X0_2.a(theme.AppTheme.colors, new f2_2(theme.AppTheme.fontFamily, 16382), null, I.b_2.b(composerImpl, -757969758, new DialogBodyLambda()), composerImpl, 3072, 4);
            } else {
                composerImpl.e();
                if ((defaultsMask & 1) != 0) {
                }
                composerImpl.U();
                final String bodyText2 = resolvedText;
                final class DialogBodyLambda2 extends Z6.l_2 implements Y6.p_2 {
                    public DialogBodyLambda2() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object p1, Object p2) {
                        A.j_2 innerComposer = (A.j_2) p1;
                        if ((((Number) p2).intValue() & 11) == 2 && innerComposer.u()) {
                            innerComposer.e();
                        } else {
                            J0.j_2 dialogProperties = new J0.j_2(23);
                            Y6.a_2<M6.o_2> declineRef = onDecline;
                            Y6.a_2<M6.o_2> acceptRef = onAccept;
                            String bodyRef = bodyText2;
                            I.a_2 contentBlock = I.b_2.b(innerComposer, -314503893, new PermissionSurface(bodyRef, declineRef, acceptRef));
                            J0.b_2.a(ScheduleRestriction.INSTANCE, dialogProperties, contentBlock, innerComposer, 438, 0);
                        }
                        return M6.o_2.a;
                    }
                }
                X0_2.a(theme.AppTheme.colors, new f2_2(theme.AppTheme.fontFamily, 16382), null, I.b_2.b(composerImpl, -757969758, new DialogBodyLambda2()), composerImpl, 3072, 4);
            }
        }
        // Register a restart block so the dialog can recompose itself.
        I0_2 scopeUpdate = composerImpl.X();
        if (scopeUpdate != null) {
            final String retryText = resolvedText;
            final class DialogRetryLambda extends Z6.l_2 implements Y6.p_2 {
                public DialogRetryLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object p1, Object p2) {
                    A.j_2 retryComposer = (A.j_2) p1;
                    ((Number) p2).intValue();
                    // The restart passes the already resolved text, so a defaulted text comes back
                    // filled in, while defaultsMask is passed unchanged.
                    int updatedChanged = U1_2.d(changed | 1);
                    Y6.a_2<M6.o_2> declineRef = onDecline;
                    Y6.a_2<M6.o_2> acceptRef = onAccept;
                    PermissionDialogKt.PermissionDialog(retryText, declineRef, acceptRef, retryComposer, updatedChanged, defaultsMask);
                    return M6.o_2.a;
                }
            }
            scopeUpdate.d = new DialogRetryLambda();
        }
    }
}
