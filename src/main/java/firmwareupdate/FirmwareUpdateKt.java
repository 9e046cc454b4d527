package firmwareupdate;

import A.A0_2;
import A.Composer;
import A.I0_2;
import A.Q_2;
import A.Z0_2;
import A.m_2;
import A.v1_2;

import M6.ResultKt;
import M6.Unit;

import R6.CoroutineSingletons;

import S.T_2;

import S6.DebugMetadata;
import S6.SuspendLambda;

import Y6.Function0;
import Y6.Function2;
import Y6.Function3;

import Z6.Intrinsics;
import Z6.Lambda;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;

import com.google.android.gms.internal.measurement.U1_2;
import com.evvelix.home.mlhome.data.model.enums.ModelID;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;

import firmware.update.FirmwareUpdateState;

import h0.f_2$a_2$a;
import h0.f_2$a_2$b;
import h0.f_2$a_2$d;

import i0.N0_2;

import j7.CoroutineScope;

import kotlin.coroutines.Continuation;

import o.t_2;

import r.c_2$b;

import t0.z_2;

import theme.BrandColor;
import theme.ThemeColors;

import x.B_2;
import x.M_2;
import x.Q0_2;
import x.e2_2;
import x.i1_2;
import x.p1_2;
import x.y_2;

import z0.h_2;

/**
 * Composables for the firmware update screen: the status line, the model icon, and the full screen
 * with its error dialog, completion toast and progress.
 */
public final class FirmwareUpdateKt {
    /**
     * Picks one status string from the update state. Downloading and DownloadComplete share a
     * string, and Validating, Complete and Done share another.
     */
    public static final void StatusText(final MLFirmwareUpdateState firmwareState, final boolean isAwake, final boolean homeAckComplete, Composer composer, final int changed) {
        int dirty;
        String statusText;
        A.o_2 startedComposer = composer.q(448673230);
        // Each parameter owns three bits of changed: 14 for firmwareState, 112 for isAwake and 896
        // for homeAckComplete. When the caller leaves a slot at zero, the value is compared here
        // instead, writing 4, 32 or 256 for changed and 2, 16 or 128 for unchanged.
        if ((changed & 14) == 0) {
            dirty = (startedComposer.C(firmwareState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.c(isAwake) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.c(homeAckComplete) ? 256 : 128;
        }
        // 731 keeps bit 0 and two bits of each slot. The result equals 146 only when every
        // parameter is marked unchanged (2 | 16 | 128 = 146) and bit 0 is clear, and only then is
        // the body skipped.
        if ((dirty & 731) == 146 && startedComposer.u()) {
            startedComposer.e();
        } else {
            // A null state maps to -1 and lands in default, which gives an empty status.
            switch (firmwareState == null ? -1 : WhenMappings.$EnumSwitchMapping$0[firmwareState.ordinal()]) {
                case 1:
                    startedComposer.f(-100000722);
                    statusText = P4.c_2.k(2131951848, startedComposer);
                    startedComposer.T(false);
                    break;
                case 2:
                    startedComposer.f(-100000609);
                    statusText = P4.c_2.k(2131951848, startedComposer);
                    startedComposer.T(false);
                    break;
                case 3:
                    startedComposer.f(-100000504);
                    statusText = P4.c_2.k(2131951847, startedComposer);
                    startedComposer.T(false);
                    break;
                case 4:
                    startedComposer.f(-100000400);
                    statusText = P4.c_2.k(2131951849, startedComposer);
                    startedComposer.T(false);
                    break;
                case 5:
                    startedComposer.f(-100000297);
                    statusText = P4.c_2.k(2131951849, startedComposer);
                    startedComposer.T(false);
                    break;
                // Error shows no status text here. The error is reported through the dialog in
                // FirmwareUpdate.
                case 6:
                    startedComposer.f(1194961189);
                    startedComposer.T(false);
                    statusText = "";
                    break;
                case 7:
                    startedComposer.f(-100000156);
                    statusText = P4.c_2.k(2131951849, startedComposer);
                    startedComposer.T(false);
                    break;
                // Also reached by any enum constant left at 0 in $EnumSwitchMapping$0.
                default:
                    startedComposer.f(1194964847);
                    startedComposer.T(false);
                    statusText = "";
                    break;
            }
            startedComposer.f(-100000045);
            // Until the lock is awake or has acknowledged, a waiting text replaces the status.
            if (!isAwake && !homeAckComplete) {
                statusText = P4.c_2.k(2131952142, startedComposer);
            }
            startedComposer.T(false);
            e2_2.b(statusText, androidx.compose.foundation.layout.c_2.b(M.f_2.a_2.b, 8), T_2.c, Y3.b_2.j(18), null, z_2.z, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 200112, 0, 131024);
        }
        // The stored lambda re-runs StatusText with the same three values and the original changed
        // flags.
        I0_2 scope = startedComposer.X();
        if (scope != null) {
            scope.d = new StatusTextContent(firmwareState, isAwake, homeAckComplete, changed);
        }
    }

    /**
     * Draws a fixed painter for each known model, tinted with tint. A null or unmapped model draws
     * nothing.
     */
    public static final void ModelIcon(final ModelID modelID, final M.f_2 modifier, final long tint, Composer composer, final int changed) {
        int dirty;
        A.o_2 startedComposer = composer.q(-349510801);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.C(modelID) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.C(modifier) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.K(tint) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && startedComposer.u()) {
            startedComposer.e();
        } else {
            switch (modelID == null ? -1 : WhenMappings.$EnumSwitchMapping$1[modelID.ordinal()]) {
                case 1: {
                    startedComposer.f(-154415655);
                    V.b_2 painter = l0.b_2.a(2131165770, startedComposer);
                    // Shifting by 3 moves the modifier flags (bits 4-6) to bits 7-9 and the tint
                    // flags (bits 7-9) to bits 10-12. These are the third and fourth argument
                    // slots of Q0_2.a. For example, modifier changed 32 << 3 = 256 falls inside
                    // 896. The 56 fills all three bits of the null second argument.
                    int shifted = dirty << 3;
                    Q0_2.a(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.T(false);
                    break;
                }
                case 2: {
                    startedComposer.f(-154415450);
                    V.b_2 painter = l0.b_2.a(2131165858, startedComposer);
                    int shifted = dirty << 3;
                    Q0_2.a(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.T(false);
                    break;
                }
                case 3: {
                    startedComposer.f(-154415242);
                    V.b_2 painter = l0.b_2.a(2131165866, startedComposer);
                    int shifted = dirty << 3;
                    Q0_2.a(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.T(false);
                    break;
                }
                case 4: {
                    startedComposer.f(-154415030);
                    V.b_2 painter = l0.b_2.a(2131165894, startedComposer);
                    int shifted = dirty << 3;
                    Q0_2.a(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.T(false);
                    break;
                }
                case 5: {
                    startedComposer.f(-154414839);
                    V.b_2 painter = l0.b_2.a(2131165614, startedComposer);
                    int shifted = dirty << 3;
                    Q0_2.a(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.T(false);
                    break;
                }
                case 6: {
                    startedComposer.f(-154414627);
                    V.b_2 painter = l0.b_2.a(2131165868, startedComposer);
                    int shifted = dirty << 3;
                    Q0_2.a(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.T(false);
                    break;
                }
                case 7: {
                    startedComposer.f(-154414434);
                    V.b_2 painter = l0.b_2.a(2131165615, startedComposer);
                    int shifted = dirty << 3;
                    Q0_2.a(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.T(false);
                    break;
                }
                // Covers null and any model without an entry, so nothing is drawn and no icon
                // space is taken.
                default:
                    startedComposer.f(-154414267);
                    startedComposer.T(false);
                    break;
            }
        }
        I0_2 scope = startedComposer.X();
        if (scope != null) {
            scope.d = new ModelIconContent(modelID, modifier, tint, changed);
        }
    }

    /**
     * Full update screen. onCancel backs the top bar cancel button, and onDismissError backs both
     * the error dialog dismissal and its confirm button.
     */
    public static final void FirmwareUpdate(final Function0<Unit> onCancel, final Function0<Unit> onDismissError, final FirmwareUpdateState state, Composer composer, final int changed) {
        int dirty;
        Intrinsics.f(onCancel, "onCancel");
        Intrinsics.f(onDismissError, "onDismissError");
        Intrinsics.f(state, "state");
        A.o_2 startedComposer = composer.q(-138771694);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.k(onCancel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.k(onDismissError) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.C(state) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && startedComposer.u()) {
            startedComposer.e();
        } else {
            final Context context = (Context) startedComposer.w(androidx.compose.ui.platform.b_2.b_4);
            startedComposer.f(1723665928);
            // The error dialog appears only when the update timed out or failed and
            // isUpdatingFirmware is still true. It goes away once the caller clears either
            // condition.
            if (state.isTimeout || state.state == MLFirmwareUpdateState.Error) {
                if (state.isUpdatingFirmware) {
                    startedComposer.f(1723666230);
                    // The dismiss lambda is rebuilt only when onDismissError's slot reads 32
                    // (changed). Otherwise the stored one is reused.
                    boolean invalid = (dirty & 112) == 32;
                    Object remembered = startedComposer.g();
                    if (invalid || remembered == Composer.a_2.a) {
                        final class DismissRequest extends Lambda implements Function0 {
                            public DismissRequest() {
                                super(0);
                            }

                            @Override
                            public final Object invoke() {
                                onDismissError.invoke();
                                return Unit.a;
                            }
                        }
                        remembered = new DismissRequest();
                        startedComposer.s(remembered);
                    }
                    Function0 onDismissRequest = (Function0) remembered;
                    startedComposer.T(false);
                    final class ConfirmButton extends Lambda implements Function2 {
                        public ConfirmButton() {
                            super(2);
                        }

                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            Composer composer2 = (Composer) obj;
                            // 11 keeps bits 0, 1 and 3. A value of 2 means the caller marked
                            // nothing changed, so the button can be skipped.
                            if ((((Number) obj2).intValue() & 11) == 2 && composer2.u()) {
                                composer2.e();
                            } else {
                                composer2.f(-34342096);
                                Function0<Unit> dismissAction = onDismissError;
                                boolean actionChanged = composer2.C(dismissAction);
                                Object rememberedClick = composer2.g();
                                // A new DismissErrorAction is stored only when onDismissError
                                // differs from the stored one or nothing is stored yet.
                                if (actionChanged || rememberedClick == Composer.a_2.a) {
                                    rememberedClick = new DismissErrorAction(dismissAction);
                                    composer2.s(rememberedClick);
                                }
                                Function0 onClick = (Function0) rememberedClick;
                                composer2.y();
                                M_2.b(onClick, null, null, ComposableSingletons$FirmwareUpdateKt.dismissButtonLabel, composer2, 805306368, 510);
                            }
                            return Unit.a;
                        }
                    }
                    y_2.a(onDismissRequest, I.b_2.b(startedComposer, -1502485473, new ConfirmButton()), null, null,
                            ComposableSingletons$FirmwareUpdateKt.errorDialogTitle, ComposableSingletons$FirmwareUpdateKt.errorDialogText,
                            null, 0L, 0L, null, startedComposer, 221232, 972);
                }
            }
            startedComposer.T(false);
            // Shows a toast on the hosting activity once homeAckComplete is set.
            @DebugMetadata(c = "com.evvelix.home.mlhome.firmwareupdate.composables.FirmwareUpdateKt$FirmwareUpdate$3", f = "FirmwareUpdate.kt", l = {}, m = "invokeSuspend")
            final class ToastEffect extends SuspendLambda implements Function2 {
                public ToastEffect(Continuation<? super ToastEffect> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                    // Each run gets a fresh instance that captures the same state and context.
                    return (Continuation<Unit>) (Continuation) new ToastEffect((Continuation) continuation);
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    return ((ToastEffect) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.b(result);
                    // Reads homeAckComplete from the captured state, so a run while the flag is
                    // false shows nothing.
                    if (state.homeAckComplete) {
                        Context current = context;
                        AppCompatActivity activity;
                        found: {
                            if (!(current instanceof AppCompatActivity)) {
                                // Walk up the ContextWrapper chain to the hosting activity.
                                do {
                                    if (!(current instanceof ContextWrapper)) {
                                        activity = null;
                                        break found;
                                    }
                                    current = ((ContextWrapper) current).getBaseContext();
                                    Intrinsics.e(current, "getBaseContext(...)");
                                } while (!(current instanceof AppCompatActivity));
                                activity = (AppCompatActivity) current;
                            } else {
                                activity = (AppCompatActivity) current;
                            }
                        }
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(activity, 2131951853, 1).show();
                    }
                    return Unit.a;
                }
            }
            // The effect is given homeAckComplete together with the coroutine body.
            Q_2.c(state.homeAckComplete, new ToastEffect(null), startedComposer);
            long background = ThemeColors.background.getValue();
            final class TopBar extends Lambda implements Function2 {
                public TopBar() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && composer2.u()) {
                        composer2.e();
                    } else {
                        long topBarBackground = ThemeColors.background.getValue();
                        B_2.c(ComposableSingletons$FirmwareUpdateKt.topBarTitle, null,
                                I.b_2.b(composer2, -373115405, new DismissButtonContent(state, onCancel)), null,
                                topBarBackground, 0L, 0.0F, composer2, 390, 106);
                    }
                    return Unit.a;
                }
            }
            final class ScreenContent extends Lambda implements Function3 {
                public ScreenContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    r.B_2 paddingValues = (r.B_2) obj;
                    Composer composer2 = (Composer) obj2;
                    int changedFlags = ((Number) obj3).intValue();
                    Intrinsics.f(paddingValues, "paddingValues");
                    // The paddingValues slot is resolved the same way as above. 91 masked down to
                    // 18 means padding is unchanged and nothing else is flagged, so the content is
                    // skipped.
                    if ((((changedFlags & 14) == 0 ? changedFlags | (composer2.C(paddingValues) ? 4 : 2) : changedFlags) & 91) == 18 && composer2.u()) {
                        composer2.e();
                    } else {
                        M.b_2.a_2 horizontalAlignment = M.a_2.a_3.h;
                        c_2$b verticalArrangement = ((r.c_2) null).d;
                        M.f_2.a_2 modifierCompanion = M.f_2.a_2.b;
                        M.f_2 columnModifier = androidx.compose.foundation.layout.c_2.a(androidx.compose.foundation.layout.d_2.c,
                                paddingValues);
                        composer2.f(-483455358);
                        f0.B_2 columnPolicy = ((r.k_2) null).a(verticalArrangement, horizontalAlignment, composer2);
                        composer2.f(-1323940314);
                        int columnHash = composer2.v();
                        A0_2 columnLocals = composer2.n();
                        h0.f_2.m.getClass();
                        e_2$a nodeConstructor = h0.f_2.a_2.b_4;
                        I.a_2 columnContent = f0.p_2.a(columnModifier);
                        if (!(composer2.A() instanceof A.e_2)) {
                            P4.d_2.q();
                            throw null;
                        }
                        composer2.t();
                        if (composer2.m()) {
                            composer2.D(nodeConstructor);
                        } else {
                            composer2.o();
                        }
                        f_2$a_2$b setMeasurePolicy = h0.f_2.a_2.e;
                        v1_2.b(composer2, columnPolicy, setMeasurePolicy);
                        f_2$a_2$d setLocals = h0.f_2.a_2.d_4;
                        v1_2.b(composer2, columnLocals, setLocals);
                        f_2$a_2$a setCompositeKeyHash = h0.f_2.a_2.f;
                        if (composer2.m() || !Intrinsics.a(composer2.g(), columnHash)) {
                            m_2.c(columnHash, composer2, columnHash, setCompositeKeyHash);
                        }
                        A.k_2.c(0, columnContent, new Z0_2<>(composer2), composer2, 2058660585);
                        FillElement boxModifier = androidx.compose.foundation.layout.d_2.a;
                        M.b_2 center = M.a_2.a_3.c;
                        composer2.f(733328855);
                        f0.B_2 boxPolicy = ((r.e_2) null).c(center, false, composer2);
                        composer2.f(-1323940314);
                        int boxHash = composer2.v();
                        A0_2 boxLocals = composer2.n();
                        I.a_2 boxContent = f0.p_2.a(boxModifier);
                        if (!(composer2.A() instanceof A.e_2)) {
                            P4.d_2.q();
                            throw null;
                        }
                        composer2.t();
                        if (composer2.m()) {
                            composer2.D(nodeConstructor);
                        } else {
                            composer2.o();
                        }
                        v1_2.b(composer2, boxPolicy, setMeasurePolicy);
                        v1_2.b(composer2, boxLocals, setLocals);
                        if (composer2.m() || !Intrinsics.a(composer2.g(), boxHash)) {
                            m_2.c(boxHash, composer2, boxHash, setCompositeKeyHash);
                        }
                        A.k_2.c(0, boxContent, new Z0_2<>(composer2), composer2, 2058660585);
                        String deviceName = state.deviceName;
                        // A missing device name shows as an empty line rather than the text
                        // "null".
                        String nameText = deviceName == null ? "" : deviceName;
                        M.f_2 nameModifier = m0.o_2.a(androidx.compose.foundation.layout.c_2.b(modifierCompanion, 4), false,
                                new N0_2("deviceName"));
                        long textColor = T_2.c;
                        long nameSize = Y3.b_2.j(20);
                        z_2 fontWeight = z_2.z;
                        e2_2.b(nameText, nameModifier, textColor, nameSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer2,
                                200112, 3120, 120784);
                        composer2.y();
                        composer2.z();
                        composer2.y();
                        composer2.y();
                        M.f_2 iconModifier = androidx.compose.foundation.layout.d_2.d(modifierCompanion, 96);
                        long iconTint = BrandColor.ActionBlue.value;
                        FirmwareUpdateKt.ModelIcon(state.modelId, iconModifier, iconTint, composer2, 48);
                        MLFirmwareUpdateState updateState = state.state;
                        FirmwareUpdateKt.StatusText(updateState, state.isAwake, state.homeAckComplete, composer2, 0);
                        // A numeric bar and percentage appear only while Applying. Every other
                        // state takes the branch below.
                        if (updateState == MLFirmwareUpdateState.Applying) {
                            composer2.f(-1148614744);
                            // The progress is taken as a percent and scaled to a fraction for
                            // i1_2.c. For example, 45 gives 0.45 and the label "45%".
                            int firmwareUpdateProgress = state.firmwareUpdateProgress;
                            float progressPadding = 8;
                            i1_2.c(firmwareUpdateProgress * 0.01F, 0, 48, 28, 0L, 0L, composer2,
                                    androidx.compose.foundation.layout.c_2.d(modifierCompanion, 0.0F, progressPadding, 1));
                            e2_2.b(firmwareUpdateProgress + "%", androidx.compose.foundation.layout.c_2.b(modifierCompanion, progressPadding), textColor, Y3.b_2.j(18), null,
                                    fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 200112, 0, 131024);
                            composer2.y();
                        } else {
                            // Still emits an indicator and a text with the same padding as the
                            // Applying branch, so both branches put the same sequence of children
                            // into the column.
                            composer2.f(-1148614181);
                            float progressPadding = 8;
                            i1_2.b(androidx.compose.foundation.layout.c_2.d(modifierCompanion, 0.0F, progressPadding, 1), 0L, 0L, 0, composer2, 6, 14);
                            e2_2.b("", androidx.compose.foundation.layout.c_2.b(modifierCompanion, progressPadding), textColor, Y3.b_2.j(18), null, fontWeight,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 200118, 0, 131024);
                            composer2.y();
                        }
                        float spacing = 16;
                        P4.c_2.a(androidx.compose.foundation.layout.d_2.c(modifierCompanion, spacing), composer2);
                        e2_2.b(P4.c_2.k(2131951850, composer2), androidx.compose.foundation.layout.c_2.b(modifierCompanion, spacing), textColor,
                                Y3.b_2.j(18), null, fontWeight, null, 0L, null, new h_2(3), 0L, 0, false, 0, 0, null, null, composer2,
                                200112, 0, 130512);
                        t_2.a(l0.b_2.a(2131165710, composer2), null, androidx.compose.foundation.layout.d_2.d(modifierCompanion, 182), null,
                                null, 0.0F, null, composer2, 440, 120);
                        composer2.y();
                        composer2.z();
                        composer2.y();
                        composer2.y();
                    }
                    return Unit.a;
                }
            }
            p1_2.b(null, null, I.b_2.b(startedComposer, -128000595, new TopBar()), ComposableSingletons$FirmwareUpdateKt.bottomBar, null, null, 0, false, null, false, null,
                    0.0F, 0L, 0L, 0L, background, 0L, I.b_2.b(startedComposer, 1158879892, new ScreenContent()), startedComposer, 3456, 12582912, 98291);
        }
        I0_2 scope = startedComposer.X();
        if (scope != null) {
            // Re-invokes FirmwareUpdate with the captured callbacks and state, and with bit 0 of
            // changed set.
            final class FirmwareUpdateRestart extends Lambda implements Function2 {
                public FirmwareUpdateRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    FirmwareUpdateKt.FirmwareUpdate(onCancel, onDismissError, state, composer2, U1_2.d(changed | 1));
                    return Unit.a;
                }
            }
            scope.d = new FirmwareUpdateRestart();
        }
    }

    /**
     * Maps enum ordinals to the case numbers used by the switches above. Slots left at 0 fall
     * through to the default branches.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            // Sized from the enum at run time. Any constant not listed below keeps 0.
            int[] states = new int[MLFirmwareUpdateState.values().length];
            try {
                states[MLFirmwareUpdateState.Downloading.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                states[MLFirmwareUpdateState.DownloadComplete.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                states[MLFirmwareUpdateState.Applying.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                states[MLFirmwareUpdateState.Validating.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                states[MLFirmwareUpdateState.Complete.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                states[MLFirmwareUpdateState.Error.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                states[MLFirmwareUpdateState.Done.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$0 = states;
            int[] models = new int[ModelID.values().length];
            try {
                models[ModelID.INDOOR_PADLOCK.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                models[ModelID.OUTDOOR_PADLOCK.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                models[ModelID.PORTABLE_LOCK_BOX.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            try {
                models[ModelID.WALL_MOUNT_LOCK_BOX.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {}
            try {
                models[ModelID.RELAY.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {}
            try {
                models[ModelID.HIGH_SECURITY_PADLOCK.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {}
            try {
                models[ModelID.DEADBOLT.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$1 = models;
        }
    }
}
