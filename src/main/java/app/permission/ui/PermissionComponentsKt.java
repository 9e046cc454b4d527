/*
 * Lays out the permission alert and hosts it in a dialog. PermissionAlertDialog fills in default
 * button texts from resources, then shows a Dialog whose white, rounded Surface holds
 * PermissionAlertContent, which calls PermissionInfoContent. That composable emits a column with
 * centered title and body texts above a row of two ActionButtons, decline first and affirm second.
 * Each composable builds a changed mask for its arguments, skips its body when every argument is
 * reported unchanged, and registers a restart lambda that calls it again with the same arguments.
 */
package app.permission.ui;





import com.evvelix.bluetoothpermissionrequester.R;





import theme.ColorPalette;


import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.SecureFlagPolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import theme.AppTheme;

public final class PermissionComponentsKt {
    /**
     * Draws a column holding one TextButton whose label is str in medium-weight blue and whose
     * click runs function0. In the caller's mask i, bits under 14 describe str and bits under 112
     * describe function0; a zero slot means the composer must compare the argument itself.
     */
    public static final void ActionButton(final String str, final Function0<Unit> function0, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(1396442486);
        int i2;
        // A slot left at 0 is filled by comparing str with the last pass: 4 marks it changed, 2
        // unchanged, so a new label gives i2 = i | 4.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            // The callback is compared by instance, adding 32 if it is a different object and 16
            // if not.
            i2 |= startRestartGroup.changedInstance(function0) ? 32 : 16;
        }
        // 18 is 2 | 16, the unchanged values for both arguments with bit 0 clear; because 91
        // includes bit 0, a forced restart with bit 0 set never skips.
        if ((i2 & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getEnd();
            startRestartGroup.startReplaceableGroup(-483455358);
            Modifier.Companion modifier = Modifier.Companion;
            // The column has no modifier of its own, so its size comes from the button; Top
            // arrangement and End alignment place that single child.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            // The compound key hash and the current composition locals are read before the node is
            // created so both can be written into it below.
            int compoundKeyHash = startRestartGroup.getCompoundKeyHash();
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifier);
            // invalidApplier throws when the applier check fails, so the throw after it is not
            // reached.
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            // On first composition a new ComposeUiNode is built from the constructor; on later
            // passes the existing node is reused in place.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeJvm.set(startRestartGroup, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJvm.set(startRestartGroup, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when the remembered hash differs, and
            // is remembered so the next pass can compare without writing it again.
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), compoundKeyHash)) {
                startRestartGroup.updateRememberedValue(compoundKeyHash); startRestartGroup.apply(compoundKeyHash, setCompositeKeyHash);
            }
            // The modifier is materialized onto the node, then the content group opens; the close
            // sequence below ends that group first.
            skippableUpdate.invoke(ComposeJvm.skippableUpdater(startRestartGroup), startRestartGroup, 0); startRestartGroup.startReplaceableGroup(2058660585);
            // This group wraps only the remembered click lambda and is closed right after it.
            startRestartGroup.startReplaceableGroup(-2144235744);
            // The click lambda is remembered and only rebuilt when the callback changed.
            boolean clickChanged = (i2 & 112) == 32;
            Object rememberedClick = startRestartGroup.rememberedValue();
            if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                // It captures the function0 of the call that built it, which is why a new callback
                // instance must rebuild it.
                final class ClickAction extends Lambda implements Function0 {
                    ClickAction() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        function0.invoke();
                        return Unit.INSTANCE;
                    }
                }
                rememberedClick = new ClickAction();
                startRestartGroup.updateRememberedValue(rememberedClick);
            }
            Function0 onClick = (Function0) rememberedClick;
            startRestartGroup.endReplaceableGroup();
            // Label content for TextButton, created anew on each pass that reaches here and handed
            // to composableLambda under a fixed key, which keeps one holder in the slot table and
            // swaps in the new block.
            final class ButtonContent extends Lambda implements Function3 {
                ButtonContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    RowScope TextButton = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                    // Redraws unless the mask ANDed with 81 is 16 and the composer allows
                    // skipping.
                    if ((intValue & 81) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        FontWeight fontWeight = FontWeight.Companion.getMedium();
                        Modifier padding = ComposeJvm.padding(Modifier.Companion, 8);
                        long color = ColorPalette.Blue.color;
                        // The label uses the captured str with 8 padding and medium weight;
                        // alignment is left unset.
                        TextKt.Text(str, padding, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 131032);
                    }
                    return Unit.INSTANCE;
                }
            }
            // The button gets 16 padding on the plain Modifier and the remembered click wrapper,
            // so a click runs whichever function0 that wrapper captured.
            ButtonKt.TextButton(onClick, ComposeJvm.padding(modifier, 16), null, ComposableLambdaKt.composableLambda(startRestartGroup, 39048297, true, new ButtonContent()), startRestartGroup, 805306416, 508);
            // Closes run in reverse opening order: the inner replaceable group, then the layout
            // node, then the two outer replaceable groups. Adding or dropping one breaks the pairing.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
        }
        // endRestartGroup returns null when nothing read inside the group can invalidate it; only
        // then is no restart lambda registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final class Recompose extends Lambda implements Function2 {
                Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Restarts with the captured arguments; bit 0 from i | 1 is inside the 91 mask
                    // but absent from 18, so the restarted call redraws instead of skipping.
                    PermissionComponentsKt.ActionButton(str, function0, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }

    /**
     * Composes the alert body: title, body and a row of two ActionButtons, decline (str4,
     * function02) before affirm (str3, function0). Each argument has a three-bit slot in argument
     * order: str under 14, str2 under 112, str3 under 896, str4 under 7168, function0 under 57344
     * and function02 under 458752.
     */
    public static final void PermissionInfoContent(String str, String str2, String str3, String str4, Function0 function0, Function0 function02, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-74956162);
        int i2;
        // A slot the caller left at 0 is filled by comparing with the last pass, strings by
        // equality and callbacks by instance; a nonzero slot is kept as given.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changed(str2) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changed(str3) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changed(str4) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(function0) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(function02) ? 131072 : 65536;
        }
        // 74898 is 2+16+128+1024+8192+65536, the unchanged value in all six slots; 374491 also
        // covers bit 0, so any changed argument or a forced restart makes the body run.
        if ((374491 & i2) == 74898 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // fillMaxSize holds a full-width modifier, not a full-size one, and the button row
            // below reuses it.
            Modifier fillMaxSize = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The background uses the theme's background color in a 12-rounded shape; the padding
            // of 32, 48, 32 and 0 is applied after it, so it insets the content while the
            // background covers the whole width.
            Modifier background = ComposeJvm.background(fillMaxSize, AppTheme.colors.getBackground(), ComposeJvm.roundedCornerShape(12));
            float f = 32;
            Modifier columnModifier = ComposeJvm.padding(background, f, 48, f, 0.0F);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            // SpaceBetween serves both the column and the button row; in the row it puts the first
            // button at the start edge and the second at the end edge.
            var arrangement = Arrangement.INSTANCE.getSpaceBetween();
            // Column holding title, body and the button row.
            startRestartGroup.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, horizontalAlignment, startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int compoundKeyHash = startRestartGroup.getCompoundKeyHash();
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(columnModifier);
            // The applier is read once here and checked again before the row node is created.
            Applier applier = startRestartGroup.getApplier();
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(startRestartGroup, measurePolicy, setMeasurePolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(startRestartGroup, localMap, setLocalMap);
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), compoundKeyHash)) {
                startRestartGroup.updateRememberedValue(compoundKeyHash); startRestartGroup.apply(compoundKeyHash, setCompositeKeyHash);
            }
            // The column's content group opened here stays open until the whole row has been
            // closed.
            skippableUpdate.invoke(ComposeJvm.skippableUpdater(startRestartGroup), startRestartGroup, 0); startRestartGroup.startReplaceableGroup(2058660585);
            long titleSize = TextUnitKt.getSp(22);
            FontWeight fontWeight = FontWeight.Companion.getNormal();
            // The title uses 22 sp; i2 & 14 forwards str's slot as it is, since str is the first
            // argument of both calls.
            TextKt.Text(str, null, 0L, titleSize, null, fontWeight, null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, startRestartGroup, i2 & 14 | 199680, 0, 130518);
            long bodySize = TextUnitKt.getSp(16);
            // The body uses 16 sp with 16 padding; i2 >> 3 & 14 moves str2's slot from bits 4–6
            // down to 1–3, so 32 (changed) becomes 4.
            TextKt.Text(str2, ComposeJvm.padding(modifier, 16), 0L, bodySize, null, fontWeight, null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, startRestartGroup, i2 >> 3 & 14 | 199728, 0, 130516);
            // Row with the two action buttons.
            startRestartGroup.startReplaceableGroup(693286680);
            // Row children are centered vertically, and the row reuses the full-width modifier
            // without the background or padding.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getCenterVertically(), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int rowKeyHash = startRestartGroup.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Function3 rowSkippableUpdate = LayoutKt.modifierMaterializerOf(fillMaxSize);
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            ComposeJvm.set(startRestartGroup, rowMeasurePolicy, setMeasurePolicy);
            ComposeJvm.set(startRestartGroup, rowLocalMap, setLocalMap);
            if (startRestartGroup.getInserting() || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), rowKeyHash)) {
                startRestartGroup.updateRememberedValue(rowKeyHash); startRestartGroup.apply(rowKeyHash, setCompositeKeyHash);
            }
            rowSkippableUpdate.invoke(ComposeJvm.skippableUpdater(startRestartGroup), startRestartGroup, 0); startRestartGroup.startReplaceableGroup(2058660585);
            // Slots are shifted into ActionButton's two slots: for the decline button, str4 under
            // 7168 moves down 9 into 14 and function02 under 458752 moves down 12 into 112, so
            // 2048 becomes 4 and 131072 becomes 32.
            int shifted = i2 >> 9;
            ActionButton(str4, function02, startRestartGroup, shifted & 14 | i2 >> 12 & 112);
            // For the affirm button, function0 under 57344 moves down 9 into 112 and str3 under
            // 896 moves down 6 into 14, so 16384 becomes 32 and 256 becomes 4.
            ActionButton(str3, function0, startRestartGroup, shifted & 112 | i2 >> 6 & 14);
            // Closes run in reverse: the row's content group, row node and its two outer groups,
            // then the same four for the column; each must match an open above.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the original i rather than i2, so the restarted call
            // computes its own comparisons.
            endRestartGroup.updateScope(new PermissionInfoRecomposer(str, str2, str3, str4, function0, function02, i));
        }
    }

    /**
     * Shows the alert in a Dialog. str3 is the decline text and str4 the affirm text; function0 is
     * the decline callback and function02 the affirm one. i2 marks left-out arguments, and its
     * bits 4 and 8 make str3 and str4 default to the no_thanks and enable resources.
     */
    public static final void PermissionAlertDialog(final String str, final String str2, String str3, String str4, final Function0<Unit> function0, final Function0<Unit> function02, Composer composer, final int i, final int i2) {
        int i3 = i;
        Intrinsics.checkNotNullParameter(str, "titleText");
        Intrinsics.checkNotNullParameter(str2, "bodyText");
        Intrinsics.checkNotNullParameter(function0, "onDecline");
        Intrinsics.checkNotNullParameter(function02, "onAffirmAction");
        Composer startRestartGroup = composer.startRestartGroup(1108181877);
        // A set bit in i2 gives the title or body slot a fixed value instead of asking the
        // composer; arguments that are present are compared as in the other composables.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = i | (startRestartGroup.changed(str) ? 4 : 2);
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= startRestartGroup.changed(str2) ? 32 : 16;
        }
        String str6 = str3;
        // A left-out str3 or str4 is reported unchanged (128 or 1024) because its value then comes
        // from resources rather than from the caller.
        if ((i & 896) == 0) {
            int i4;
            if ((i2 & 4) == 0 && startRestartGroup.changed(str6)) {
                i4 = 256;
            } else {
                i4 = 128;
            }
            i3 |= i4;
        }
        String str8 = str4;
        if ((i & 7168) == 0) {
            int i6;
            if ((i2 & 8) == 0 && startRestartGroup.changed(str8)) {
                i6 = 2048;
            } else {
                i6 = 1024;
            }
            i3 |= i6;
        }
        if ((i2 & 16) != 0) {
            i3 |= 24576;
        } else if ((57344 & i) == 0) {
            i3 |= startRestartGroup.changedInstance(function0) ? 16384 : 8192;
        }
        if ((i2 & 32) != 0) {
            i3 |= 196608;
        } else if ((i & 458752) == 0) {
            i3 |= startRestartGroup.changedInstance(function02) ? 131072 : 65536;
        }
        // As in PermissionInfoContent, 74898 means all six slots are unchanged, and bit 0 inside
        // 374491 stops a forced restart from skipping.
        if ((374491 & i3) == 74898 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // On a restart (bit 0 of i set) with valid defaults, the lookups are skipped and str6
            // and str8 keep the values the restart lambda passed back in.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                // Default button texts when the caller left them out.
                if ((i2 & 4) != 0) {
                    str6 = StringResources_androidKt.stringResource(R.string.no_thanks, startRestartGroup, 0);
                }
                if ((i2 & 8) != 0) {
                    str8 = StringResources_androidKt.stringResource(R.string.enable, startRestartGroup, 0);
                }
            }
            startRestartGroup.endDefaults();
            DialogProperties dialogProperties = new DialogProperties(true, true, SecureFlagPolicy.Inherit, false, true);
            // The resolved texts are copied into final locals so the surface lambda can capture
            // them.
            final String affirmText = str8;
            final String declineText = str6;
            final class DialogSurface extends Lambda implements Function2 {
                DialogSurface() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The Surface is full width with 4 padding, a white color and 12-rounded
                        // corners; its content receives affirm before decline and function02
                        // before function0, matching PermissionAlertContent's constructor.
                        Modifier padding = ComposeJvm.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 4);
                        long color = ComposeJvm.colorWhite();
                        RoundedCornerShape shape = ComposeJvm.roundedCornerShape(12);
                        SurfaceKt.Surface(padding, shape, 0L, color, 0.0F, ComposableLambdaKt.composableLambda(composer, -275833790, true, new PermissionAlertContent(str, str2, affirmText, declineText, function02, function0)), composer, 1575942, 52);
                    }
                    return Unit.INSTANCE;
                }
            }
            Function2 content = ComposableLambdaKt.composableLambda(startRestartGroup, 1545394686, true, new DialogSurface());
            // The dismiss request is NoOpAction, so back presses or outside taps do not close the
            // dialog from here; it stays until the caller stops composing it.
            AndroidDialog_androidKt.Dialog(NoOpAction.INSTANCE, dialogProperties, content, startRestartGroup, 438, 0);
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The resolved texts go back in str3, str4 order, decline then affirm, together with
            // the same default mask i2.
            final String declineText = str6;
            final String affirmText = str8;
            final class Recompose extends Lambda implements Function2 {
                Recompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // i | 1 sets bit 0, which defeats the skip test and, while the defaults stay
                    // valid, makes the defaults block keep these passed texts.
                    PermissionComponentsKt.PermissionAlertDialog(str, str2, declineText, affirmText, function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Recompose());
        }
    }
}
