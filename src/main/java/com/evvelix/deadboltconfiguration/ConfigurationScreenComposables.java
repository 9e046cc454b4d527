/*
 * Supplies shared composable pieces for a deadbolt configuration screen: two scaffold wrappers
 * that draw caller content inside MaterialTheme, localized titles, instruction texts, three icons,
 * OK and Cancel button labels and an empty top-bar action slot. Each public field wraps the
 * INSTANCE of one nested Lambda class in a ComposableLambdaImpl with its own fixed key, so one
 * object serves every caller. Each invoke reads the changed bits, calls skipToGroupEnd when the
 * composer allows skipping, and otherwise emits its UI. The scaffolds hand the body to
 * SlotContentWrapper or ContentWrapper, and okButton and cancelButton are the labels used by
 * ConfirmDialogContent and DismissDialogContent.
 */
package com.evvelix.deadboltconfiguration;

import androidx.compose.runtime.Composer;





import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import ui.InstructionTextKt;

import util.ResourcesKt;


import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.IconKt;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.TextKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DoneKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.permission.ui.ComposeJvm;
import kotlin.jvm.functions.Function3;

/**
 * Every member is static; the sixteen fields are built once when the class initializes, each from
 * a singleton lambda that has no fields of its own.
 */
public final class ConfigurationScreenComposables {
    /**
     * Takes the screen body as a Function2 argument and composes it inside MaterialTheme through
     * SlotContentWrapper.
     */
    public static final ComposableLambdaImpl screenScaffold = new ComposableLambdaImpl(2031526637, false, ScreenScaffoldContent.INSTANCE);
    /**
     * Behaves like screenScaffold but wraps the body in ContentWrapper and uses a different key,
     * so changing one does not change the other.
     */
    public static final ComposableLambdaImpl scaffoldWithSlot = new ComposableLambdaImpl(-715226190, false, SlotScaffoldContent.INSTANCE);
    /**
     * This field and connectText, lockUnlockTestText and pressButtonText go through
     * InstructionText, while configureDeadboltText, warningText and notTestedText use plain
     * material Text.
     */
    public static final ComposableLambdaImpl pressArrowsText = new ComposableLambdaImpl(-1386213096, false, PressArrowsText.INSTANCE);
    public static final ComposableLambdaImpl connectText = new ComposableLambdaImpl(884012193, false, ConnectText.INSTANCE);
    /**
     * Produces no UI in either branch; it still runs the skip test before returning Unit.
     */
    public static final ComposableLambdaImpl emptyContent = new ComposableLambdaImpl(-1994922175, false, EmptyContent.INSTANCE);
    /**
     * resetIcon loads a drawable through painterResource, while doneIcon and closeIcon use vector
     * icons from Icons.Filled.
     */
    public static final ComposableLambdaImpl resetIcon = new ComposableLambdaImpl(449939960, false, ResetIcon.INSTANCE);
    public static final ComposableLambdaImpl lockUnlockTestText = new ComposableLambdaImpl(-394268849, false, LockUnlockTestText.INSTANCE);
    public static final ComposableLambdaImpl pressButtonText = new ComposableLambdaImpl(-551152488, false, PressButtonText.INSTANCE);
    public static final ComposableLambdaImpl doneIcon = new ComposableLambdaImpl(1360035682, false, DoneIcon.INSTANCE);
    public static final ComposableLambdaImpl configureDeadboltText = new ComposableLambdaImpl(-2043623317, false, ConfigureDeadboltTitle.INSTANCE);
    public static final ComposableLambdaImpl closeIcon = new ComposableLambdaImpl(764051721, false, CloseIcon.INSTANCE);
    /**
     * Takes the RowScope receiver of a top app bar's actions slot and adds nothing to it.
     */
    public static final ComposableLambdaImpl emptyTopAppBar = new ComposableLambdaImpl(1069573270, false, EmptyTopAppBarActions.INSTANCE);
    /**
     * okButton and cancelButton take a RowScope receiver, as a TextButton content slot does, and
     * are passed as the content of the buttons built in ConfirmDialogContent and
     * DismissDialogContent.
     */
    public static final ComposableLambdaImpl okButton = new ComposableLambdaImpl(-125441275, false, OkButtonLabel.INSTANCE);
    public static final ComposableLambdaImpl cancelButton = new ComposableLambdaImpl(-789433593, false, CancelButtonLabel.INSTANCE);
    public static final ComposableLambdaImpl warningText = new ComposableLambdaImpl(1566846859, false, WarningTitle.INSTANCE);
    public static final ComposableLambdaImpl notTestedText = new ComposableLambdaImpl(-912632948, false, NotTestedText.INSTANCE);

    /**
     * Body of screenScaffold; it is a Function3 because it receives the content, the composer and
     * the changed bits.
     */
    public static final class ScreenScaffoldContent extends Lambda implements Function3 {
        public static final ScreenScaffoldContent INSTANCE = new ScreenScaffoldContent(3);

        public ScreenScaffoldContent(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object contentArg, Object composerArg, Object changed) {
            Function2 content = (Function2) contentArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.checkNotNullParameter(content, "it");
            // When changed & 14 is zero, the code adds 4 if the composer sees a new content
            // instance and 2 if not; the body is skipped only if the result masked with 91 equals
            // 18 and the composer is skipping. Example: changed 16 with the same content gives 16
            // | 2 = 18, so it may skip; with new content 16 | 4 = 20, so it recomposes; changed 0
            // gives 2 or 4, so it always composes.
            if ((((intValue & 14) == 0 ? intValue | (composer.changedInstance(content) ? 4 : 2) : intValue) & 91) != 18 || !composer.getSkipping()) {
                // A new SlotContentWrapper is allocated for the current content each time this
                // branch runs, and it is handed to composableLambda with its fixed key and
                // tracking turned on.
                MaterialThemeKt.MaterialTheme(null, null, null, ComposableLambdaKt.composableLambda(composer, -415205439, true, new SlotContentWrapper(content)), composer, 3072, 7);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class ConfigureDeadboltTitle extends Lambda implements Function2 {
        public static final ConfigureDeadboltTitle INSTANCE = new ConfigureDeadboltTitle(2);

        public ConfigureDeadboltTitle(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            // Composes unless changed & 11 equals 2 and the composer reports skipping. Example:
            // changed 2 gives 2 & 11 = 2, so it may skip; changed 0 or 1 gives a value other than
            // 2 and the text is composed. The other Function2 lambdas in this class use the same
            // test.
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                // The string is looked up through the composer on every composition of this branch
                // rather than being stored in the lambda.
                TextKt.Text(ResourcesKt.localizedString(R.string.configure_deadbolt, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class SlotScaffoldContent extends Lambda implements Function3 {
        public static final SlotScaffoldContent INSTANCE = new SlotScaffoldContent(3);

        public SlotScaffoldContent(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object contentArg, Object composerArg, Object changed) {
            Function2 content = (Function2) contentArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.checkNotNullParameter(content, "it");
            // Same skip test as ScreenScaffoldContent; the only differences are the key and
            // ContentWrapper in place of SlotContentWrapper.
            if ((((intValue & 14) == 0 ? intValue | (composer.changedInstance(content) ? 4 : 2) : intValue) & 91) != 18 || !composer.getSkipping()) {
                MaterialThemeKt.MaterialTheme(null, null, null, ComposableLambdaKt.composableLambda(composer, 745490782, true, new ContentWrapper(content)), composer, 3072, 7);
            } else {
                composer.skipToGroupEnd();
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
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                // InstructionText receives an int first, then the composer, then the localized
                // text; ConnectText, LockUnlockTestText and PressButtonText use the same call
                // shape.
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.press_left_or_right_arrow_to_set, composer));
            } else {
                composer.skipToGroupEnd();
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
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.we_need_to_connect, composer));
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class EmptyContent extends Lambda implements Function2 {
        public static final EmptyContent INSTANCE = new EmptyContent(2);

        public EmptyContent(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            // The composing branch is empty, so this lambda emits nothing whether or not it skips.
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
            } else {
                composer.skipToGroupEnd();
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
            // No content description is passed, and the tint is ComposeJvm.colorDarkGray().
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                // The drawable is loaded through painterResource on every composition. Unlike the done
                // and close icons, nothing is cached here.
                IconKt.Icon(PainterResources_androidKt.painterResource(R.drawable.outline_lock_reset_white_36, composer, 0), null, null, ComposeJvm.colorDarkGray(), composer, 3128, 4);
            } else {
                composer.skipToGroupEnd();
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
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.lock_and_unlock_to_test, composer));
            } else {
                composer.skipToGroupEnd();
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
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                InstructionTextKt.InstructionText(0, composer, ResourcesKt.localizedString(R.string.device_details_action_pane_view_press_button, composer));
            } else {
                composer.skipToGroupEnd();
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
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                // Builds and caches the Filled.Done icon on first use
                ImageVector icon = DoneKt.getDone(Icons.Filled.INSTANCE);
                // Same null content description and dark gray tint as ResetIcon, but drawn from an
                // ImageVector instead of a painter.
                IconKt.Icon(icon, null, null, ComposeJvm.colorDarkGray(), composer, 3120, 4);
            } else {
                composer.skipToGroupEnd();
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
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                // Builds and caches the Filled.Close icon on first use
                ImageVector icon = CloseKt.getClose(Icons.Filled.INSTANCE);
                // Unlike the other two icons, this one gets the localized go_back string as its
                // content description and passes 0L as the tint argument.
                IconKt.Icon(icon, ResourcesKt.localizedString(R.string.go_back, composer), null, 0L, composer, 0, 12);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Used as a top app bar actions slot; both branches leave the row empty.
     */
    public static final class EmptyTopAppBarActions extends Lambda implements Function3 {
        public static final EmptyTopAppBarActions INSTANCE = new EmptyTopAppBarActions(3);

        public EmptyTopAppBarActions(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object scopeArg, Object composerArg, Object changed) {
            RowScope scope = (RowScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            // Throws before any composer call if the scope argument is null.
            Intrinsics.checkNotNullParameter(scope, "$this$TopAppBar");
            // Skips only when changed & 81 is exactly 16 and the composer allows it; for example
            // 16 skips, while 17 or 80 fall through. Nothing is emitted either way, so the test
            // only decides whether the composer jumps to the group end.
            if ((intValue & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class OkButtonLabel extends Lambda implements Function3 {
        public static final OkButtonLabel INSTANCE = new OkButtonLabel(3);

        public OkButtonLabel(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object scopeArg, Object composerArg, Object changed) {
            RowScope scope = (RowScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
            // The xor form equals (changed & 81) != 16: changed 16 gives 16 ^ 16 = 0, so it may
            // skip, while 17 gives 17 & 81 = 17 and 17 ^ 16 = 1, so the label is composed.
            if (((intValue & 81) ^ 16) != 0 || !composer.getSkipping()) {
                TextKt.Text(ResourcesKt.localizedString(R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class CancelButtonLabel extends Lambda implements Function3 {
        public static final CancelButtonLabel INSTANCE = new CancelButtonLabel(3);

        public CancelButtonLabel(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object scopeArg, Object composerArg, Object changed) {
            RowScope scope = (RowScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changed).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
            // Same skip test as OkButtonLabel; only the string resource differs.
            if (((intValue & 81) ^ 16) != 0 || !composer.getSkipping()) {
                TextKt.Text(ResourcesKt.localizedString(R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class WarningTitle extends Lambda implements Function2 {
        public static final WarningTitle INSTANCE = new WarningTitle(2);

        public WarningTitle(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                // Follows the ConfigureDeadboltTitle pattern with the warning string.
                TextKt.Text(ResourcesKt.localizedString(R.string.warning, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class NotTestedText extends Lambda implements Function2 {
        public static final NotTestedText INSTANCE = new NotTestedText(2);

        public NotTestedText(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                // Follows the same pattern; only the resource id differs.
                TextKt.Text(ResourcesKt.localizedString(R.string.you_have_not_tested, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
