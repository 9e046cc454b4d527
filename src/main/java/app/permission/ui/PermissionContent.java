package app.permission.ui;

import A.A0_2;
import A.Z0_2;
import A.j_2$a_2$a;
import A.v1_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;

import com.evvelix.bluetoothpermissionrequester.R;

import f0.B_2;

import h0.f_2$a_2$a;
import h0.f_2$a_2$b;
import h0.f_2$a_2$d;

import r.c_2$i;

import x.M_2;

/**
 * Body of the permission dialog: a rounded, padded column holding a title, the home icon, a
 * message, and a row with the decline and accept buttons. onDecline and onAccept are reached only
 * through the remembered click wrappers below.
 */
public final class PermissionContent extends Z6.l_2 implements Y6.p_2 {

    public final Y6.a_2<M6.o_2> onDecline;

    public final Y6.a_2<M6.o_2> onAccept;

    public final String text;

    public PermissionContent(String text, Y6.a_2 onDecline, Y6.a_2 onAccept) {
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
            M.f_2.a_2 modifier = M.f_2.a_2.b;
            FillElement fillModifier = androidx.compose.foundation.layout.d_2.a;
            M.f_2 backgroundModifier = androidx.compose.foundation.c_2.a(fillModifier, theme.AppTheme.colors.a(), t.f_2.a(12));
            // The value 48 is used twice, as the outer column's top padding and as the size given
            // to the icon box, so changing this variable moves both.
            float largeSpacing = (float) 48;
            float horizontalPadding = 32;
            // Left and right padding are 32, top is 48, and bottom is 0.
            M.f_2 columnModifier = androidx.compose.foundation.layout.c_2.f(backgroundModifier, horizontalPadding, largeSpacing, horizontalPadding, 0.0f, 8);
            M.b_2.a_2 columnAlignment = M.a_2.a_3.h;
            var arrangement = r.c_2.f;
            // Outer column: title, icon, message and the button row.
            composer.f(-483455358);
            B_2 columnPolicy = r.k_2.a(arrangement, columnAlignment, composer);
            composer.f(-1323940314);
            int currentCompositeKeyHash = composer.v();
            A0_2 localMap = composer.n();
            h0.f_2.m.getClass();
            e_2$a nodeFactory = h0.f_2.a_2.b_4;
            I.a_2 columnContent = f0.p_2.a(columnModifier);
            // Every layout block below repeats this check. When the A.e_2 test fails, P4.d_2.q()
            // runs and then throw null raises a NullPointerException, so no node is built.
            if (!(composer.A() instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            composer.t();
            // A new node is made from nodeFactory only on this branch. Otherwise the existing node
            // is reused.
            if (composer.m()) {
                composer.D(nodeFactory);
            } else {
                composer.o();
            }
            f_2$a_2$b setMeasurePolicy = h0.f_2.a_2.e;
            v1_2.b(composer, columnPolicy, setMeasurePolicy);
            f_2$a_2$d setLocalMap = h0.f_2.a_2.d_4;
            v1_2.b(composer, localMap, setLocalMap);
            f_2$a_2$a setCompositeKeyHash = h0.f_2.a_2.f;
            // The composite key hash is written on first insertion, or when the stored value
            // differs from currentCompositeKeyHash. Unchanged nodes skip the write.
            if (composer.m() || !Z6.k_2.a(composer.g(), currentCompositeKeyHash)) {
                A.m_2.c(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            A.k_2.c(0, columnContent, new Z0_2<>(composer), composer, 2058660585);
            // The title and the message both come from string resources, at sizes 24 and 16, and
            // share textStyleHolder.
            String title = P4.c_2.k(R.string.allow_notifications, composer);
            long titleSize = Y3.b_2.j(24);
            t0.z_2 textStyleHolder = t0.z_2.z;
            x.e2_2.b(title, null, 0L, titleSize, null, textStyleHolder, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
            M.f_2 iconBoxModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.d_2.d(modifier, largeSpacing), 8);
            // Box holding the app icon.
            composer.f(733328855);
            B_2 boxPolicy = r.e_2.c(M.a_2.a_3.a, false, composer);
            composer.f(-1323940314);
            int currentCompositeKeyHash2 = composer.v();
            A0_2 localMap2 = composer.n();
            I.a_2 boxContent = f0.p_2.a(iconBoxModifier);
            if (!(composer.A() instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.D(nodeFactory);
            } else {
                composer.o();
            }
            v1_2.b(composer, boxPolicy, setMeasurePolicy);
            v1_2.b(composer, localMap2, setLocalMap);
            if (composer.m() || !Z6.k_2.a(composer.g(), currentCompositeKeyHash2)) {
                A.m_2.c(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setCompositeKeyHash);
            }
            A.k_2.c(0, boxContent, new Z0_2<>(composer), composer, 2058660585);
            V.b_2 homeIcon = l0.b_2.a(R.drawable.ic_home_icon, composer);
            f0.f_2 contentScale = f0.f_2.a_2.b;
            o.t_2.a(homeIcon, null, androidx.compose.foundation.layout.d_2.c, null, contentScale, 0.0f, null, composer, 25016, 104);
            // These four calls close the icon box. The same sequence follows each later layout
            // block, so adding or removing a block needs its matching closing calls.
            composer.y();
            composer.z();
            composer.y();
            composer.y();
            String message = P4.c_2.k(R.string.master_lock_home_uses_notifications, composer);
            x.e2_2.b(message, androidx.compose.foundation.layout.c_2.b(modifier, (float) 16), 0L, Y3.b_2.j(16), null, textStyleHolder, null, 0L, null, new z0.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130516);
            // Row with the decline and accept buttons.
            composer.f(693286680);
            // The row reuses fillModifier, the same fill element behind the outer background. It
            // holds two columns, aligned by declineAlignment and acceptAlignment.
            B_2 rowPolicy = r.I_2.a(r.c_2.f, M.a_2.a_3.e, composer);
            composer.f(-1323940314);
            int currentCompositeKeyHash3 = composer.v();
            A0_2 localMap3 = composer.n();
            I.a_2 rowContent = f0.p_2.a(fillModifier);
            if (!(composer.A() instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.D(nodeFactory);
            } else {
                composer.o();
            }
            v1_2.b(composer, rowPolicy, setMeasurePolicy);
            v1_2.b(composer, localMap3, setLocalMap);
            if (composer.m() || !Z6.k_2.a(composer.g(), currentCompositeKeyHash3)) {
                A.m_2.c(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setCompositeKeyHash);
            }
            A.k_2.c(0, rowContent, new Z0_2<>(composer), composer, 2058660585);
            c_2$i columnArrangement = r.c_2.c;
            M.b_2.a_2 declineAlignment = M.a_2.a_3.g;
            composer.f(-483455358);
            B_2 declinePolicy = r.k_2.a(columnArrangement, declineAlignment, composer);
            composer.f(-1323940314);
            int currentCompositeKeyHash4 = composer.v();
            A0_2 localMap4 = composer.n();
            I.a_2 declineContent = f0.p_2.a(modifier);
            if (!(composer.A() instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.D(nodeFactory);
            } else {
                composer.o();
            }
            v1_2.b(composer, declinePolicy, setMeasurePolicy);
            v1_2.b(composer, localMap4, setLocalMap);
            if (composer.m() || !Z6.k_2.a(composer.g(), currentCompositeKeyHash4)) {
                A.m_2.c(currentCompositeKeyHash4, composer, currentCompositeKeyHash4, setCompositeKeyHash);
            }
            A.k_2.c(0, declineContent, new Z0_2<>(composer), composer, 2058660585);
            // Remember the click handler unless the callback changed.
            composer.f(-98985098);
            Y6.a_2<M6.o_2> declineAction = this.onDecline;
            // A new InvokeFirstAction is made only when onDecline changed or nothing was stored
            // yet. Otherwise the stored wrapper is reused, so the button gets the same click
            // object across recompositions.
            boolean declineChanged = composer.C(declineAction);
            Object declineRemembered = composer.g();
            j_2$a_2$a empty = A.j_2.a_2.a;
            if (declineChanged || declineRemembered == empty) {
                declineRemembered = new InvokeFirstAction(declineAction);
                composer.s(declineRemembered);
            }
            Y6.a_2 declineClick = (Y6.a_2) declineRemembered;
            composer.y();
            M_2.b(declineClick, androidx.compose.foundation.layout.c_2.b(modifier, (float) 16), null, DeclineButtons.declineButton, composer, 805306416, 508);
            composer.y();
            composer.z();
            composer.y();
            composer.y();
            M.b_2.a_2 acceptAlignment = M.a_2.a_3.i;
            composer.f(-483455358);
            B_2 acceptPolicy = r.k_2.a(columnArrangement, acceptAlignment, composer);
            composer.f(-1323940314);
            int currentCompositeKeyHash5 = composer.v();
            A0_2 localMap5 = composer.n();
            I.a_2 acceptContent = f0.p_2.a(modifier);
            if (!(composer.A() instanceof A.e_2)) {
                P4.d_2.q();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.D(nodeFactory);
            } else {
                composer.o();
            }
            v1_2.b(composer, acceptPolicy, setMeasurePolicy);
            v1_2.b(composer, localMap5, setLocalMap);
            if (composer.m() || !Z6.k_2.a(composer.g(), currentCompositeKeyHash5)) {
                A.m_2.c(currentCompositeKeyHash5, composer, currentCompositeKeyHash5, setCompositeKeyHash);
            }
            A.k_2.c(0, acceptContent, new Z0_2<>(composer), composer, 2058660585);
            composer.f(-98984457);
            Y6.a_2<M6.o_2> acceptAction = this.onAccept;
            boolean acceptChanged = composer.C(acceptAction);
            Object acceptRemembered = composer.g();
            // This follows the same reuse rule as the decline wrapper, keyed on onAccept and
            // checked against the same empty sentinel.
            if (acceptChanged || acceptRemembered == empty) {
                acceptRemembered = new InvokeSecondAction(acceptAction);
                composer.s(acceptRemembered);
            }
            Y6.a_2 acceptClick = (Y6.a_2) acceptRemembered;
            composer.y();
            // The accept label is rebuilt from this.text on every pass. The decline button always
            // uses the fixed DeclineButtons.declineButton content.
            M_2.b(acceptClick, androidx.compose.foundation.layout.c_2.b(modifier, (float) 16), null, I.b_2.b(composer, 1620954739, new TextButtonLambda(this.text)), composer, 805306416, 508);
            composer.y();
            composer.z();
            composer.y();
            composer.y();
            // These closing sequences run innermost first: the accept column, then the button row,
            // then the outer column. Their count must match the blocks opened above.
            composer.y();
            composer.z();
            composer.y();
            composer.y();
            composer.y();
            composer.z();
            composer.y();
            composer.y();
        }
        return M6.o_2.a;
    }
}
