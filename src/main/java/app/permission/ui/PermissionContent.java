/*
 * Builds the inside of the permission dialog as a Compose body taking a Composer and change flags:
 * a full-width rounded column with a title, an icon box, a centred message and a row of two text
 * buttons. Every layout node follows the same order: open groups, build a measure policy, create
 * or reuse the node, set policy, locals and key hash, apply the modifier, emit children, then
 * close everything in reverse. The two click callbacks are wrapped, stored in the composer and
 * rebuilt only when the callback instance changes. The accept button shows the text field; the
 * decline button shows DeclineButtons.declineButton.
 */
package app.permission.ui;




import com.evvelix.bluetoothpermissionrequester.R;





import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-2 Compose body holding the text and both callbacks; PermissionSurface creates one per
 * composition pass and wraps it with composableLambda.
 */
public final class PermissionContent extends Lambda implements Function2 {

    public final Function0<Unit> onDecline;

    public final Function0<Unit> onAccept;

    public final String text;

    /**
     * super(2) fixes the arity that matches invoke(Composer, flags).
     */
    public PermissionContent(String text, Function0 onDecline, Function0 onAccept) {
        super(2);
        this.onDecline = onDecline;
        this.onAccept = onAccept;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) p2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // Full-width modifier kept in its own variable because the button row at 147 reuses
            // it, so the row spans the same width as the outer column.
            Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Uses roundedCornerShape(12), the same shape the enclosing Surface uses, so the
            // background corners line up with the card.
            Modifier backgroundModifier = ComposeJvm.background(fillModifier, theme.AppTheme.colors.getBackground(), ComposeJvm.roundedCornerShape(12));
            // 48 serves twice: as the second padding argument at 71 and as the icon box size at
            // 108.
            float largeSpacing = (float) 48;
            float horizontalPadding = 32;
            // Passes 32, 48, 32 and 0 in that argument order; the zero last value adds nothing
            // after the button row.
            Modifier columnModifier = ComposeJvm.padding(backgroundModifier, horizontalPadding, largeSpacing, horizontalPadding, 0.0f);
            Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
            // SpaceBetween spreads any spare height between the title, icon, message and row
            // rather than leaving it at the bottom.
            var arrangement = Arrangement.INSTANCE.getSpaceBetween();
            // Outer column: title, icon, message and the button row.
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, columnAlignment, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Key hash and locals are read before the node is opened; the key hash is compared
            // with the stored value at 100.
            int currentCompositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            // One node factory serves all five nodes in this body.
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            // Every layout block below repeats this check. When the Applier test fails, invalidApplier()
            // runs and then throw null raises a NullPointerException, so no node is built.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // On first composition (inserting) a new node is created; on later passes the node
            // from the previous composition is reused, so this branch must stay directly after
            // startReusableNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Setters fetched once here are reused for the box, row and both button columns below.
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeJvm.set(composer, columnPolicy, setMeasurePolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeJvm.set(composer, localMap, setLocalMap);
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the stored value;
            // e.g. a stored 5 and a current 5 skip the write on recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                composer.updateRememberedValue(currentCompositeKeyHash); composer.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            // The materialized modifier is applied through skippableUpdater before the child group
            // opens; its matching endReplaceableGroup is at 135 for the box and 249 for this
            // column.
            columnContent.invoke(ComposeJvm.skippableUpdater(composer), composer, 0); composer.startReplaceableGroup(2058660585);
            String title = StringResources_androidKt.stringResource(R.string.allow_notifications, composer, 0);
            long titleSize = TextUnitKt.getSp(24);
            // One Normal weight shared by the title and the message text.
            FontWeight textStyleHolder = FontWeight.Companion.getNormal();
            // Title drawn at 24 sp with every other Text parameter left at its default.
            TextKt.Text(title, null, 0L, titleSize, null, textStyleHolder, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
            // Icon box sized by largeSpacing and then padded by 8.
            Modifier iconBoxModifier = ComposeJvm.padding(ComposeJvm.size(modifier, largeSpacing), 8);
            // Box holding the app icon.
            composer.startReplaceableGroup(733328855);
            // Box content aligned top-start without propagating minimum constraints to the image.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash2 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(iconBoxModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeJvm.set(composer, boxPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, localMap2, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash2)) {
                composer.updateRememberedValue(currentCompositeKeyHash2); composer.apply(currentCompositeKeyHash2, setCompositeKeyHash);
            }
            boxContent.invoke(ComposeJvm.skippableUpdater(composer), composer, 0); composer.startReplaceableGroup(2058660585);
            Painter homeIcon = PainterResources_androidKt.painterResource(R.drawable.ic_home_icon, composer, 0);
            ContentScale contentScale = ContentScale.Companion.getFit();
            // Image fills the box and uses Fit scaling, so the icon keeps its aspect ratio; it has
            // no content description.
            ImageKt.Image(homeIcon, null, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, contentScale, 0.0f, null, composer, 25016, 104);
            // Closes the box in reverse order: content group, node, then the two groups opened at
            // 112 and 110.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            String message = StringResources_androidKt.stringResource(R.string.master_lock_home_uses_notifications, composer, 0);
            // Message padded by 16, drawn at 16 sp and centred, reusing the title's font weight.
            TextKt.Text(message, ComposeJvm.padding(modifier, (float) 16), 0L, TextUnitKt.getSp(16), null, textStyleHolder, null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130516);
            // Row with the decline and accept buttons.
            composer.startReplaceableGroup(693286680);
            // SpaceBetween with the full-width row pushes the decline column to one edge and the
            // accept column to the other, both centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash3 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(fillModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeJvm.set(composer, rowPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, localMap3, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash3)) {
                composer.updateRememberedValue(currentCompositeKeyHash3); composer.apply(currentCompositeKeyHash3, setCompositeKeyHash);
            }
            rowContent.invoke(ComposeJvm.skippableUpdater(composer), composer, 0); composer.startReplaceableGroup(2058660585);
            // Each button sits in its own top-arranged column; the decline one aligns Start and
            // the accept one End (205).
            Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal declineAlignment = Alignment.Companion.getStart();
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy declinePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, declineAlignment, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash4 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap4 = composer.getCurrentCompositionLocalMap();
            Function3 declineContent = LayoutKt.modifierMaterializerOf(modifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeJvm.set(composer, declinePolicy, setMeasurePolicy);
            ComposeJvm.set(composer, localMap4, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash4)) {
                composer.updateRememberedValue(currentCompositeKeyHash4); composer.apply(currentCompositeKeyHash4, setCompositeKeyHash);
            }
            declineContent.invoke(ComposeJvm.skippableUpdater(composer), composer, 0); composer.startReplaceableGroup(2058660585);
            // Remember the click handler unless the callback changed.
            composer.startReplaceableGroup(-98985098);
            Function0<Unit> declineAction = this.onDecline;
            // changed compares the current callback with the one stored in this slot on the
            // previous pass.
            boolean declineChanged = composer.changed(declineAction);
            Object declineRemembered = composer.rememberedValue();
            // Empty is the composer's marker for a slot that has never held a value; it is reused
            // for the accept check at 232.
            Object empty = Composer.Companion.getEmpty();
            // First pass: slot is Empty, so a wrapper is built and stored; later pass with the
            // same onDecline: reused; a new onDecline instance: rebuilt.
            if (declineChanged || declineRemembered == empty) {
                declineRemembered = new InvokeFirstAction(declineAction);
                composer.updateRememberedValue(declineRemembered);
            }
            Function0 declineClick = (Function0) declineRemembered;
            composer.endReplaceableGroup();
            // TextButton gets the stored click wrapper, padding 16 and the shared decline content.
            ButtonKt.TextButton(declineClick, ComposeJvm.padding(modifier, (float) 16), null, DeclineButtons.declineButton, composer, 805306416, 508);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            Alignment.Horizontal acceptAlignment = Alignment.Companion.getEnd();
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy acceptPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, acceptAlignment, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash5 = composer.getCompoundKeyHash();
            CompositionLocalMap localMap5 = composer.getCurrentCompositionLocalMap();
            Function3 acceptContent = LayoutKt.modifierMaterializerOf(modifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeJvm.set(composer, acceptPolicy, setMeasurePolicy);
            ComposeJvm.set(composer, localMap5, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash5)) {
                composer.updateRememberedValue(currentCompositeKeyHash5); composer.apply(currentCompositeKeyHash5, setCompositeKeyHash);
            }
            acceptContent.invoke(ComposeJvm.skippableUpdater(composer), composer, 0); composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-98984457);
            Function0<Unit> acceptAction = this.onAccept;
            boolean acceptChanged = composer.changed(acceptAction);
            Object acceptRemembered = composer.rememberedValue();
            // Same rule as the decline slot, keyed on onAccept.
            if (acceptChanged || acceptRemembered == empty) {
                acceptRemembered = new InvokeSecondAction(acceptAction);
                composer.updateRememberedValue(acceptRemembered);
            }
            Function0 acceptClick = (Function0) acceptRemembered;
            composer.endReplaceableGroup();
            // The text field is only ever shown here, as the accept button label through
            // TextButtonLambda.
            ButtonKt.TextButton(acceptClick, ComposeJvm.padding(modifier, (float) 16), null, ComposableLambdaKt.composableLambda(composer, 1620954739, true, new TextButtonLambda(this.text)), composer, 805306416, 508);
            // Closing sequence mirrors the openings: accept column, decline and accept's parent
            // row, then the outer column; each endNode pairs with a startReusableNode, and
            // dropping or reordering any line leaves groups unbalanced.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // Function2 must return a value, so Unit is returned on both the skip and build paths.
        return Unit.INSTANCE;
    }
}
