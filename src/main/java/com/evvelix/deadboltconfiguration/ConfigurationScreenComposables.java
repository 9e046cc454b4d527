package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.Composer;

import I.a_2;
import I.b_2;

import S.T_2;
import S.v0_2;

import W.m_2;

import Y6.q_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import r.J_2;

import ui.InstructionTextKt;

import util.ResourcesKt;

import x.Q0_2;
import x.X0_2;
import x.e2_2;

/**
 * Each field below is built once when the class loads and holds a singleton lambda, so every
 * caller gets the same instance.
 */
public final class ConfigurationScreenComposables {
    /**
     * Each field pairs its lambda with a fixed integer, and no two fields share one.
     */
    public static final a_2 screenScaffold = new a_2(2031526637, ScreenScaffoldContent.INSTANCE, false);
    public static final a_2 scaffoldWithSlot = new a_2(-715226190, SlotScaffoldContent.INSTANCE, false);
    public static final a_2 pressArrowsText = new a_2(-1386213096, PressArrowsText.INSTANCE, false);
    public static final a_2 connectText = new a_2(884012193, ConnectText.INSTANCE, false);
    public static final a_2 emptyContent = new a_2(-1994922175, EmptyContent.INSTANCE, false);
    public static final a_2 resetIcon = new a_2(449939960, ResetIcon.INSTANCE, false);
    public static final a_2 lockUnlockTestText = new a_2(-394268849, LockUnlockTestText.INSTANCE, false);
    public static final a_2 pressButtonText = new a_2(-551152488, PressButtonText.INSTANCE, false);
    public static final a_2 doneIcon = new a_2(1360035682, DoneIcon.INSTANCE, false);
    public static final a_2 configureDeadboltText = new a_2(-2043623317, ConfigureDeadboltTitle.INSTANCE, false);
    public static final a_2 closeIcon = new a_2(764051721, CloseIcon.INSTANCE, false);
    public static final a_2 emptyTopAppBar = new a_2(1069573270, EmptyTopAppBarActions.INSTANCE, false);
    public static final a_2 okButton = new a_2(-125441275, OkButtonLabel.INSTANCE, false);
    public static final a_2 cancelButton = new a_2(-789433593, CancelButtonLabel.INSTANCE, false);
    public static final a_2 warningText = new a_2(1566846859, WarningTitle.INSTANCE, false);
    public static final a_2 notTestedText = new a_2(-912632948, NotTestedText.INSTANCE, false);

    /**
     * Wraps the caller's content in the X0_2 call through a SlotContentWrapper. It takes content,
     * composer and changed, hence super(3).
     */
    public static final class ScreenScaffoldContent extends Lambda implements q_2 {
        public static final ScreenScaffoldContent INSTANCE = new ScreenScaffoldContent(3);

        public ScreenScaffoldContent(int i) {
            super(i);
        }

        @Override
        public final Object e(Object contentArg, Object composerArg, Object changed) {
            Function2 content = (Function2) contentArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.f(content, "it");
            // If intValue & 14 is 0, the bits are filled in from k. Example: changed 16 with k
            // false gives 16|2 = 18, and 18 & 91 = 18, so the else branch can run only if u() is
            // also true. With k true it gives 20, and 20 & 91 = 16, so the content is always
            // drawn.
            if ((((intValue & 14) == 0 ? intValue | (composer.k(content) ? 4 : 2) : intValue) & 91) != 18 || !composer.u()) {
                // A new SlotContentWrapper is built on each run of this branch, holding the
                // content from this call.
                X0_2.a(null, null, null, b_2.b(composer, -415205439, new SlotContentWrapper(content)), composer, 3072, 7);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Title label. Mask 11 keeps bits 0, 1 and 3. Drawing is skipped only when exactly bit 1
     * remains (for example changed 2 or 6, since 6 & 11 = 2) and u() is true.
     */
    public static final class ConfigureDeadboltTitle extends Lambda implements Function2 {
        public static final ConfigureDeadboltTitle INSTANCE = new ConfigureDeadboltTitle(2);

        public ConfigureDeadboltTitle(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                // Only the string differs between the e2_2.b labels in this file. The string is
                // looked up again on every composition.
                e2_2.b(ResourcesKt.localizedString(R.string.configure_deadbolt, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Same shape as ScreenScaffoldContent, but it wraps with ContentWrapper and passes a different
     * integer.
     */
    public static final class SlotScaffoldContent extends Lambda implements q_2 {
        public static final SlotScaffoldContent INSTANCE = new SlotScaffoldContent(3);

        public SlotScaffoldContent(int i) {
            super(i);
        }

        @Override
        public final Object e(Object contentArg, Object composerArg, Object changed) {
            Function2 content = (Function2) contentArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.f(content, "it");
            if ((((intValue & 14) == 0 ? intValue | (composer.k(content) ? 4 : 2) : intValue) & 91) != 18 || !composer.u()) {
                X0_2.a(null, null, null, b_2.b(composer, 745490782, new ContentWrapper(content)), composer, 3072, 7);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class PressArrowsText extends Lambda implements Function2 {
        public static final PressArrowsText INSTANCE = new PressArrowsText(2);

        public PressArrowsText(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                // InstructionText takes 0 first, then the composer, then the string, unlike e2_2.b
                // where the string comes first.
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.press_left_or_right_arrow_to_set, composer));
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class ConnectText extends Lambda implements Function2 {
        public static final ConnectText INSTANCE = new ConnectText(2);

        public ConnectText(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.we_need_to_connect, composer));
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Draws nothing on either branch. Only the skip path makes a call.
     */
    public static final class EmptyContent extends Lambda implements Function2 {
        public static final EmptyContent INSTANCE = new EmptyContent(2);

        public EmptyContent(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class ResetIcon extends Lambda implements Function2 {
        public static final ResetIcon INSTANCE = new ResetIcon(2);

        public ResetIcon(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                // The drawable is loaded through l0.b_2.a on every composition. Unlike the done
                // and close icons, nothing is cached here.
                Q0_2.a(l0.b_2.a(R.drawable.outline_lock_reset_white_36, composer), null, null, T_2.c, composer, 3128, 4);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class LockUnlockTestText extends Lambda implements Function2 {
        public static final LockUnlockTestText INSTANCE = new LockUnlockTestText(2);

        public LockUnlockTestText(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.lock_and_unlock_to_test, composer));
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class PressButtonText extends Lambda implements Function2 {
        public static final PressButtonText INSTANCE = new PressButtonText(2);

        public PressButtonText(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.device_details_action_pane_view_press_button, composer));
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class DoneIcon extends Lambda implements Function2 {
        public static final DoneIcon INSTANCE = new DoneIcon(2);

        public DoneIcon(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                // Builds and caches the Filled.Done icon on first use
                W.d_2 icon = y.b_2.a;
                if (icon == null) {
                    // All four size values are 24. The listed points lie inside that square, apart
                    // from the two m_2 entries, which carry plus or minus 1.4.
                    W.d_2.a_2 builder = new W.d_2.a_2("Filled.Done", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = m_2.a;
                    v0_2 fill = new v0_2(T_2.b);
                    // Capacity 32 is more than the eight nodes added, so the list never grows.
                    ArrayList list = new ArrayList<>(32);
                    list.add(new W.g_2.f_2(9.0F, 16.2F));
                    list.add(new W.g_2.e_2(4.8F, 12.0F));
                    list.add(new W.g_2.m_2(-1.4F, 1.4F));
                    list.add(new W.g_2.e_2(9.0F, 19.0F));
                    list.add(new W.g_2.e_2(21.0F, 7.0F));
                    list.add(new W.g_2.m_2(-1.4F, -1.4F));
                    list.add(new W.g_2.e_2(9.0F, 16.2F));
                    // The last point returns to the start (9, 16.2) before W.g_2.b_2.c ends the
                    // path.
                    list.add(W.g_2.b_2.c);
                    W.d_2.a_2.a(builder, list, fill);
                    icon = builder.b();
                    y.b_2.a = icon;
                }
                // Passes null as the second argument, where CloseIcon passes a localized label.
                Q0_2.b(icon, null, T_2.c, composer, 3120, 4);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class CloseIcon extends Lambda implements Function2 {
        public static final CloseIcon INSTANCE = new CloseIcon(2);

        public CloseIcon(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                // Builds and caches the Filled.Close icon on first use
                W.d_2 icon = y.a_2.a;
                if (icon == null) {
                    W.d_2.a_2 builder = new W.d_2.a_2("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = m_2.a;
                    v0_2 fill = new v0_2(T_2.b);
                    // The first and last nodes go straight into pathBuilder.a; the rest go through
                    // pathBuilder.a(x, y). The order of these lines is the path order.
                    W.e_2 pathBuilder = new W.e_2();
                    ArrayList<W.g_2> nodes = pathBuilder.a;
                    // Twelve points, mirrored about the centre (12, 12). For example, (19, 6.41)
                    // pairs with (5, 17.59).
                    nodes.add(new W.g_2.f_2(19.0F, 6.41F));
                    pathBuilder.a(17.59F, 5.0F);
                    pathBuilder.a(12.0F, 10.59F);
                    pathBuilder.a(6.41F, 5.0F);
                    pathBuilder.a(5.0F, 6.41F);
                    pathBuilder.a(10.59F, 12.0F);
                    pathBuilder.a(5.0F, 17.59F);
                    pathBuilder.a(6.41F, 19.0F);
                    pathBuilder.a(12.0F, 13.41F);
                    pathBuilder.a(17.59F, 19.0F);
                    pathBuilder.a(19.0F, 17.59F);
                    pathBuilder.a(13.41F, 12.0F);
                    nodes.add(W.g_2.b_2.c);
                    W.d_2.a_2.a(builder, nodes, fill);
                    icon = builder.b();
                    y.a_2.a = icon;
                }
                // The second argument is the go_back string, looked up on every composition.
                Q0_2.b(icon, ResourcesKt.localizedString(R.string.go_back, composer), 0L, composer, 0, 12);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Action slot for a top bar, with no content. Mask 81 keeps bits 0, 4 and 6, and only the
     * value 16 leads to the e() call.
     */
    public static final class EmptyTopAppBarActions extends Lambda implements q_2 {
        public static final EmptyTopAppBarActions INSTANCE = new EmptyTopAppBarActions(3);

        public EmptyTopAppBarActions(int i) {
            super(i);
        }

        @Override
        public final Object e(Object scopeArg, Object composerArg, Object changed) {
            J_2 scope = (J_2) scopeArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.f(scope, "$this$TopAppBar");
            // Nothing is drawn on either branch. If the test fails, the method simply returns.
            if ((intValue & 81) == 16 && composer.u()) {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class OkButtonLabel extends Lambda implements q_2 {
        public static final OkButtonLabel INSTANCE = new OkButtonLabel(3);

        public OkButtonLabel(int i) {
            super(i);
        }

        @Override
        public final Object e(Object scopeArg, Object composerArg, Object changed) {
            J_2 scope = (J_2) scopeArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.f(scope, "$this$TextButton");
            // XOR with 16 is zero only when the masked value is 16, so this is the same test as
            // (intValue & 81) != 16. For example, changed 18 gives 18 & 81 = 16, which is
            // skippable if u() is true.
            if (((intValue & 81) ^ 16) != 0 || !composer.u()) {
                e2_2.b(ResourcesKt.localizedString(R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as OkButtonLabel, but with the cancel string.
     */
    public static final class CancelButtonLabel extends Lambda implements q_2 {
        public static final CancelButtonLabel INSTANCE = new CancelButtonLabel(3);

        public CancelButtonLabel(int i) {
            super(i);
        }

        @Override
        public final Object e(Object scopeArg, Object composerArg, Object changed) {
            J_2 scope = (J_2) scopeArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.f(scope, "$this$TextButton");
            if (((intValue & 81) ^ 16) != 0 || !composer.u()) {
                e2_2.b(ResourcesKt.localizedString(R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Dialog title label, using the same skip test as the other two-argument lambdas here.
     */
    public static final class WarningTitle extends Lambda implements Function2 {
        public static final WarningTitle INSTANCE = new WarningTitle(2);

        public WarningTitle(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            // Only the masked value 2 together with u() true skips the text. Every other changed
            // value draws it.
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                e2_2.b(ResourcesKt.localizedString(R.string.warning, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Text shown for the untested case. Its skip test and call shape match WarningTitle.
     */
    public static final class NotTestedText extends Lambda implements Function2 {
        public static final NotTestedText INSTANCE = new NotTestedText(2);

        public NotTestedText(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.u()) {
                e2_2.b(ResourcesKt.localizedString(R.string.you_have_not_tested, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.e();
            }
            return Unit.INSTANCE;
        }
    }
}
