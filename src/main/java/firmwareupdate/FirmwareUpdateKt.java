/*
 * Builds the firmware update screen in Compose from one FirmwareUpdateState, plus two helpers for
 * the status line and the model icon. FirmwareUpdate fans the state out into a Scaffold whose top
 * bar carries a cancel button, a centred column with device name, ModelIcon, StatusText and a
 * progress bar, an error AlertDialog while a failed or timed-out update is in progress, and a
 * LaunchedEffect that toasts on acknowledgement. onCancel and onDismissError run only from dialog
 * and button callbacks, never during composition. Each composable wraps its body in a restart
 * group and hands back a lambda that reruns it alone with the same arguments, while WhenMappings
 * turns enum ordinals into the case numbers the switches use.
 */
package firmwareupdate;








import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvelix.home.mlhome.data.model.enums.ModelID;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;

import firmware.update.FirmwareUpdateState;




import kotlin.coroutines.Continuation;




import theme.ThemeColors;



import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;
import app.permission.ui.ComposeJvm;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.TestTagKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.font.FontWeight;
import theme.ColorPalette;
import androidx.compose.material.AppBarKt;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.AndroidAlertDialog_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.PaddingValues;

public final class FirmwareUpdateKt {
    /**
     * Picks a status string for firmwareState and draws it as 18 sp dark-grey text with 8 padding.
     * Downloading and DownloadComplete share one string resource and Applying has its own.
     * Validating, Complete and Done share a third. Error, null and any state missing from
     * WhenMappings give an empty string.
     */
    public static final void StatusText(final MLFirmwareUpdateState firmwareState, final boolean isAwake, final boolean homeAckComplete, Composer composer, final int changed) {
        int dirty;
        String statusText;
        Composer startedComposer = composer.startRestartGroup(448673230);
        // Each parameter owns three bits of changed: mask 14 covers firmwareState, 112 covers
        // isAwake and 896 covers homeAckComplete. When the caller left a slot at zero, the
        // composer compares the value with the one stored last time and writes 4, 32 or 256 for
        // changed, or 2, 16 or 128 for unchanged.
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changed(firmwareState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changed(isAwake) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.changed(homeAckComplete) ? 256 : 128;
        }
        // Mask 731 keeps bit 0 and the lower bits of each slot, so equality with 146 (2+16+128)
        // means all three arguments are unchanged and no recomposition is forced. For example, a
        // new isAwake writes 32, which the mask drops, so the result is 2+128 = 130 and the body
        // runs.
        if ((dirty & 731) == 146 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            // A null state maps to -1 and reaches default. An enum constant with no table entry
            // reads 0 and also lands in default.
            switch (firmwareState == null ? -1 : WhenMappings.$EnumSwitchMapping$0[firmwareState.ordinal()]) {
                case 1:
                    // Each branch opens its own replaceable group with a distinct key and closes
                    // it before break, so the composer can tell which branch ran last time. Every
                    // start here must stay paired with its end.
                    startedComposer.startReplaceableGroup(-100000722);
                    statusText = StringResources_androidKt.stringResource(2131951848, startedComposer, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case 2:
                    startedComposer.startReplaceableGroup(-100000609);
                    statusText = StringResources_androidKt.stringResource(2131951848, startedComposer, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case 3:
                    startedComposer.startReplaceableGroup(-100000504);
                    statusText = StringResources_androidKt.stringResource(2131951847, startedComposer, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case 4:
                    startedComposer.startReplaceableGroup(-100000400);
                    statusText = StringResources_androidKt.stringResource(2131951849, startedComposer, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case 5:
                    startedComposer.startReplaceableGroup(-100000297);
                    statusText = StringResources_androidKt.stringResource(2131951849, startedComposer, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                // Error gets no status text, but it still opens and closes its own empty group
                // like the other branches.
                case 6:
                    startedComposer.startReplaceableGroup(1194961189);
                    startedComposer.endReplaceableGroup();
                    statusText = "";
                    break;
                case 7:
                    startedComposer.startReplaceableGroup(-100000156);
                    statusText = StringResources_androidKt.stringResource(2131951849, startedComposer, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                // Null and unmapped states also produce an empty string inside their own group.
                default:
                    startedComposer.startReplaceableGroup(1194964847);
                    startedComposer.endReplaceableGroup();
                    statusText = "";
                    break;
            }
            startedComposer.startReplaceableGroup(-100000045);
            // Until the lock is awake or has acknowledged, a waiting text replaces the status.
            if (!isAwake && !homeAckComplete) {
                statusText = StringResources_androidKt.stringResource(2131952142, startedComposer, 0);
            }
            startedComposer.endReplaceableGroup();
            // The Text is emitted even when statusText is empty, so the column below always has
            // this element in the same position.
            TextKt.Text(statusText, ComposeJvm.padding(Modifier.Companion, 8), ComposeJvm.colorDarkGray(), TextUnitKt.getSp(18), null, FontWeight.Companion.getNormal(), null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, startedComposer, 200112, 0, 131024);
        }
        // endRestartGroup returns a scope when this call can be recomposed by itself. The
        // StatusTextContent built from the same arguments lets the runtime call StatusText again
        // without recomposing the parent.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StatusTextContent(firmwareState, isAwake, homeAckComplete, changed));
        }
    }

    /**
     * Draws the drawable for modelID as a Material Icon with no content description, using the
     * caller's modifier and tint. Seven models each map to their own drawable; null or any model
     * absent from WhenMappings draws nothing. The flag slots and skip test work the same way as in
     * StatusText, with tint compared as a long.
     */
    public static final void ModelIcon(final ModelID modelID, final Modifier modifier, final long tint, Composer composer, final int changed) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(-349510801);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changed(modelID) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.changed(tint) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            switch (modelID == null ? -1 : WhenMappings.$EnumSwitchMapping$1[modelID.ordinal()]) {
                case 1: {
                    startedComposer.startReplaceableGroup(-154415655);
                    Painter painter = PainterResources_androidKt.painterResource(2131165770, startedComposer, 0);
                    // Shifting dirty left by 3 moves the modifier slot (16..64) to 128..512 and
                    // the tint slot (128..512) to 1024..4096. Masks 896 and 7168 then pass them on
                    // as Icon's third and fourth parameters. For example, an unchanged modifier's
                    // 16 becomes 128, so Icon can skip comparing it.
                    int shifted = dirty << 3;
                    IconKt.Icon(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                }
                case 2: {
                    startedComposer.startReplaceableGroup(-154415450);
                    Painter painter = PainterResources_androidKt.painterResource(2131165858, startedComposer, 0);
                    int shifted = dirty << 3;
                    IconKt.Icon(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                }
                case 3: {
                    startedComposer.startReplaceableGroup(-154415242);
                    Painter painter = PainterResources_androidKt.painterResource(2131165866, startedComposer, 0);
                    int shifted = dirty << 3;
                    IconKt.Icon(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                }
                case 4: {
                    startedComposer.startReplaceableGroup(-154415030);
                    Painter painter = PainterResources_androidKt.painterResource(2131165894, startedComposer, 0);
                    int shifted = dirty << 3;
                    IconKt.Icon(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                }
                case 5: {
                    startedComposer.startReplaceableGroup(-154414839);
                    Painter painter = PainterResources_androidKt.painterResource(2131165614, startedComposer, 0);
                    int shifted = dirty << 3;
                    IconKt.Icon(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                }
                case 6: {
                    startedComposer.startReplaceableGroup(-154414627);
                    Painter painter = PainterResources_androidKt.painterResource(2131165868, startedComposer, 0);
                    int shifted = dirty << 3;
                    IconKt.Icon(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                }
                case 7: {
                    startedComposer.startReplaceableGroup(-154414434);
                    Painter painter = PainterResources_androidKt.painterResource(2131165615, startedComposer, 0);
                    int shifted = dirty << 3;
                    IconKt.Icon(painter, null, modifier, tint, startedComposer, shifted & 896 | 56 | shifted & 7168, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                }
                // An unknown or null model still opens and closes an empty group, keeping the
                // group sequence the same shape as in the drawing branches.
                default:
                    startedComposer.startReplaceableGroup(-154414267);
                    startedComposer.endReplaceableGroup();
                    break;
            }
        }
        // ModelIconContent carries the same four arguments, so the runtime can rerun ModelIcon by
        // itself.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModelIconContent(modelID, modifier, tint, changed));
        }
    }

    /**
     * Builds the whole screen from state: onCancel goes to the top bar's cancel button and
     * onDismissError to the error dialog. All three arguments must be non-null; the checks below
     * throw before any group is opened.
     */
    public static final void FirmwareUpdate(final Function0<Unit> onCancel, final Function0<Unit> onDismissError, final FirmwareUpdateState state, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(onDismissError, "onDismissError");
        Intrinsics.checkNotNullParameter(state, "state");
        Composer startedComposer = composer.startRestartGroup(-138771694);
        if ((changed & 14) == 0) {
            // The two callbacks are compared by identity with changedInstance, while state goes
            // through changed and so uses equality. Passing a new lambda instance on every call
            // therefore always counts as a change.
            dirty = (startedComposer.changedInstance(onCancel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changedInstance(onDismissError) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.changed(state) ? 256 : 128;
        }
        if ((dirty & 731) == 146 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            // The Context is read from LocalContext during composition because the toast effect
            // runs later in a coroutine and can only use this captured value.
            final Context context = (Context) startedComposer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
            startedComposer.startReplaceableGroup(1723665928);
            // The dialog appears only when the update timed out or reported Error and
            // isUpdatingFirmware is still true. A timeout or Error alone, with isUpdatingFirmware
            // false, shows nothing. The outer group is opened either way, so the structure stays
            // balanced with or without the dialog.
            if (state.isTimeout || state.state == MLFirmwareUpdateState.Error) {
                if (state.isUpdatingFirmware) {
                    startedComposer.startReplaceableGroup(1723666230);
                    // (dirty & 112) == 32 means onDismissError differs from the last composition.
                    // In that case, or on first composition when the slot is still empty, a new
                    // dismiss handler is stored; otherwise the stored one is reused.
                    boolean invalid = (dirty & 112) == 32;
                    Object remembered = startedComposer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        // The handler closes over onDismissError, so it is replaced whenever that
                        // slot changes; the stored instance then always calls the current
                        // callback.
                        final class DismissRequest extends Lambda implements Function0 {
                            public DismissRequest() {
                                super(0);
                            }

                            @Override
                            public final Object invoke() {
                                onDismissError.invoke();
                                return Unit.INSTANCE;
                            }
                        }
                        remembered = new DismissRequest();
                        startedComposer.updateRememberedValue(remembered);
                    }
                    Function0 onDismissRequest = (Function0) remembered;
                    startedComposer.endReplaceableGroup();
                    // Confirm-button content for the error dialog: a TextButton with the shared
                    // dismiss label whose click runs onDismissError. It takes its own composer and
                    // flags, so it keeps its remembered handler separately from the enclosing
                    // composable.
                    final class ConfirmButton extends Lambda implements Function2 {
                        public ConfirmButton() {
                            super(2);
                        }

                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            Composer composer2 = (Composer) obj;
                            if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                            } else {
                                composer2.startReplaceableGroup(-34342096);
                                Function0<Unit> dismissAction = onDismissError;
                                // changed stores onDismissError and reports whether it differs
                                // from the previous value; only then, or on first run, is a new
                                // DismissErrorAction remembered.
                                boolean actionChanged = composer2.changed(dismissAction);
                                Object rememberedClick = composer2.rememberedValue();
                                if (actionChanged || rememberedClick == Composer.Companion.getEmpty()) {
                                    rememberedClick = new DismissErrorAction(dismissAction);
                                    composer2.updateRememberedValue(rememberedClick);
                                }
                                Function0 onClick = (Function0) rememberedClick;
                                composer2.endReplaceableGroup();
                                ButtonKt.TextButton(onClick, null, null, ComposableSingletons$FirmwareUpdateKt.dismissButtonLabel, composer2, 805306368, 510);
                            }
                            return Unit.INSTANCE;
                        }
                    }
                    // onDismissRequest and the confirm button both end in onDismissError. The
                    // title and text come from shared ComposableSingletons lambdas, and the other
                    // arguments are defaults.
                    AndroidAlertDialog_androidKt.AlertDialog(onDismissRequest, ComposableLambdaKt.composableLambda(startedComposer, -1502485473, true, new ConfirmButton()), null, null,
                            ComposableSingletons$FirmwareUpdateKt.errorDialogTitle, ComposableSingletons$FirmwareUpdateKt.errorDialogText,
                            null, 0L, 0L, null, startedComposer, 221232, 972);
                }
            }
            startedComposer.endReplaceableGroup();
            // Shows a toast on the hosting activity once homeAckComplete is set.
            @DebugMetadata(c = "com.evvelix.home.mlhome.firmwareupdate.composables.FirmwareUpdateKt$FirmwareUpdate$3", f = "FirmwareUpdate.kt", l = {}, m = "invokeSuspend")
            final class ToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
                public ToastEffect(Continuation<? super ToastEffect> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                    // create ignores value and returns a fresh instance bound to continuation, and
                    // invoke runs that fresh instance, so each launch starts with a new body.
                    return (Continuation<Unit>) (Continuation) new ToastEffect((Continuation) continuation);
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    return ((ToastEffect) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // state.homeAckComplete is read when the coroutine runs. A flip back to false
                    // relaunches the effect but shows no toast.
                    if (state.homeAckComplete) {
                        Context current = context;
                        AppCompatActivity activity;
                        found: {
                            if (!(current instanceof AppCompatActivity)) {
                                // Walk up the ContextWrapper chain to the hosting activity.
                                do {
                                    // The walk ends at the first AppCompatActivity found, or at a
                                    // Context that is not a ContextWrapper, in which case activity
                                    // is left null.
                                    if (!(current instanceof ContextWrapper)) {
                                        activity = null;
                                        break found;
                                    }
                                    current = ((ContextWrapper) current).getBaseContext();
                                    Intrinsics.checkNotNullExpressionValue(current, "getBaseContext(...)");
                                } while (!(current instanceof AppCompatActivity));
                                activity = (AppCompatActivity) current;
                            } else {
                                activity = (AppCompatActivity) current;
                            }
                        }
                        // The toast shows a string resource for the long duration, since 1 is
                        // Toast.LENGTH_LONG.
                        Toast.makeText(activity, 2131951853, 1).show();
                    }
                    return Unit.INSTANCE;
                }
            }
            // Keying on homeAckComplete launches the coroutine on first composition and cancels
            // and relaunches it each time the flag flips. If the screen first composes with the
            // flag already true, the toast shows right away.
            EffectsKt.LaunchedEffect(Boolean.valueOf(state.homeAckComplete), new ToastEffect(null), startedComposer, 0);
            long background = ThemeColors.background.getValue();
            // Top-bar content: a TopAppBar with the shared title on the theme background, with
            // DismissButtonContent as its navigation icon. Cancelling is therefore offered only
            // until state.isCommandSent becomes true.
            final class TopBar extends Lambda implements Function2 {
                public TopBar() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        long topBarBackground = ThemeColors.background.getValue();
                        // 390 and 106 are the flag and default masks this call passes to
                        // TopAppBar; only the title, navigation icon and background colour are set
                        // explicitly.
                        AppBarKt.TopAppBar(ComposableSingletons$FirmwareUpdateKt.topBarTitle, null,
                                ComposableLambdaKt.composableLambda(composer2, -373115405, true, new DismissButtonContent(state, onCancel)), null,
                                topBarBackground, 0L, 0.0F, composer2, 390, 106);
                    }
                    return Unit.INSTANCE;
                }
            }
            // Scaffold body: a column filling the screen, inset by the Scaffold's paddingValues
            // and centred both ways. It holds a full-width box with the device name, then
            // ModelIcon, StatusText, a progress bar with its label, a spacer, a string resource
            // and an image.
            final class ScreenContent extends Lambda implements Function3 {
                public ScreenContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object obj, Object obj2, Object obj3) {
                    PaddingValues paddingValues = (PaddingValues) obj;
                    Composer composer2 = (Composer) obj2;
                    int changedFlags = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
                    // Equality with 18 requires paddingValues to compare unchanged (2), 16 in the
                    // next slot and bit 0 clear; only then is the column skipped. A new padding
                    // from the Scaffold fails the test and relays out the content.
                    if ((((changedFlags & 14) == 0 ? changedFlags | (composer2.changed(paddingValues) ? 4 : 2) : changedFlags) & 91) == 18 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                        Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.INSTANCE.getCenter();
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The full-size modifier is applied before padding, so the padding insets
                        // the content inside the full area instead of shrinking the area first.
                        Modifier columnModifier = androidx.compose.foundation.layout.PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f),
                                paddingValues);
                        // The column and its inner box are laid out by hand. Each opens groups,
                        // reuses or creates a layout node, pushes measure policy, composition
                        // locals and key hash into it, runs the modifier materializer, emits
                        // children, then closes everything in reverse order. The ends after each
                        // block must mirror these starts exactly.
                        composer2.startReplaceableGroup(-483455358);
                        MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer2, 0);
                        composer2.startReplaceableGroup(-1323940314);
                        int columnHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer2.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> nodeConstructor = ComposeUiNode.Companion.getConstructor();
                        Function3 columnContent = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(columnModifier);
                        // Emitting a layout node needs the UI applier. Any other applier aborts
                        // here because invalidApplier throws, so the throw null is never reached.
                        if (!(composer2.getApplier() instanceof androidx.compose.runtime.Applier)) {
                            androidx.compose.runtime.ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer2.startReusableNode();
                        // On first composition the node is built with the constructor. On
                        // recomposition the existing node is reused and only its properties are
                        // updated.
                        if (composer2.getInserting()) {
                            composer2.createNode(nodeConstructor);
                        } else {
                            composer2.useNode();
                        }
                        Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        ComposeJvm.set(composer2, columnPolicy, setMeasurePolicy);
                        Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        ComposeJvm.set(composer2, columnLocals, setLocals);
                        Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash is written to the node only when the node is new or the
                        // stored hash differs, so an unchanged hash costs no node update.
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), columnHash)) {
                            composer2.updateRememberedValue(columnHash); composer2.apply(columnHash, setCompositeKeyHash);
                        }
                        // The materializer applies columnModifier to the node before the children
                        // are emitted inside the following group.
                        columnContent.invoke(ComposeJvm.skippableUpdater(composer2), composer2, 0); composer2.startReplaceableGroup(2058660585);
                        Modifier boxModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        Alignment center = Alignment.Companion.getCenter();
                        composer2.startReplaceableGroup(733328855);
                        // The box centres its single child, the device name, across the full
                        // width.
                        MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(center, false, composer2, 0);
                        composer2.startReplaceableGroup(-1323940314);
                        int boxHash = composer2.getCompoundKeyHash();
                        CompositionLocalMap boxLocals = composer2.getCurrentCompositionLocalMap();
                        Function3 boxContent = androidx.compose.ui.layout.LayoutKt.modifierMaterializerOf(boxModifier);
                        if (!(composer2.getApplier() instanceof androidx.compose.runtime.Applier)) {
                            androidx.compose.runtime.ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(nodeConstructor);
                        } else {
                            composer2.useNode();
                        }
                        ComposeJvm.set(composer2, boxPolicy, setMeasurePolicy);
                        ComposeJvm.set(composer2, boxLocals, setLocals);
                        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), boxHash)) {
                            composer2.updateRememberedValue(boxHash); composer2.apply(boxHash, setCompositeKeyHash);
                        }
                        boxContent.invoke(ComposeJvm.skippableUpdater(composer2), composer2, 0); composer2.startReplaceableGroup(2058660585);
                        String deviceName = state.name;
                        // A null device name is drawn as empty text rather than left out. The
                        // deviceName test tag stays on it either way.
                        String nameText = deviceName == null ? "" : deviceName;
                        Modifier nameModifier = TestTagKt.testTag(ComposeJvm.padding(modifierCompanion, 4),
                                "deviceName");
                        long textColor = ComposeJvm.colorDarkGray();
                        long nameSize = TextUnitKt.getSp(20);
                        FontWeight fontWeight = FontWeight.Companion.getNormal();
                        TextKt.Text(nameText, nameModifier, textColor, nameSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer2,
                                200112, 3120, 120784);
                        composer2.endReplaceableGroup();
                        // endNode closes the box node, and the two group ends that follow close
                        // the groups opened before it.
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                        Modifier iconModifier = ComposeJvm.size(modifierCompanion, 96);
                        long iconTint = ColorPalette.Blue.color;
                        // The icon gets size 96 and a blue tint; a model with no drawable leaves
                        // this spot empty.
                        FirmwareUpdateKt.ModelIcon(state.modelId, iconModifier, iconTint, composer2, 48);
                        MLFirmwareUpdateState updateState = state.state;
                        // Passing 0 leaves every flag slot uncertain, so StatusText compares all
                        // three arguments itself.
                        FirmwareUpdateKt.StatusText(updateState, state.isAwake, state.homeAckComplete, composer2, 0);
                        // Only during Applying is the bar determinate. firmwareUpdateProgress is
                        // treated as a percentage, so 45 fills 0.45 of the bar and the label reads
                        // 45%.
                        if (updateState == MLFirmwareUpdateState.Applying) {
                            composer2.startReplaceableGroup(-1148614744);
                            int firmwareUpdateProgress = state.firmwareUpdateProgress;
                            float progressPadding = 8;
                            ProgressIndicatorKt.LinearProgressIndicator(firmwareUpdateProgress * 0.01F,
                                    ComposeJvm.padding(modifierCompanion, 0.0F, progressPadding), 0L, 0L, 0, composer2, 48, 28);
                            TextKt.Text(firmwareUpdateProgress + "%", ComposeJvm.padding(modifierCompanion, progressPadding), textColor, TextUnitKt.getSp(18), null,
                                    fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 200112, 0, 131024);
                            composer2.endReplaceableGroup();
                        } else {
                            // Every other state shows an indeterminate bar and an empty label with
                            // the same padding and style, so the later elements keep their order.
                            composer2.startReplaceableGroup(-1148614181);
                            float progressPadding = 8;
                            ProgressIndicatorKt.LinearProgressIndicator(ComposeJvm.padding(modifierCompanion, 0.0F, progressPadding), 0L, 0L, 0, composer2, 6, 14);
                            TextKt.Text("", ComposeJvm.padding(modifierCompanion, progressPadding), textColor, TextUnitKt.getSp(18), null, fontWeight,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 200118, 0, 131024);
                            composer2.endReplaceableGroup();
                        }
                        // The same 16 is used for the spacer height and the text padding below it.
                        float spacing = 16;
                        androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeJvm.height(modifierCompanion, spacing), composer2, 0);
                        TextKt.Text(StringResources_androidKt.stringResource(2131951850, composer2, 0), ComposeJvm.padding(modifierCompanion, spacing), textColor,
                                TextUnitKt.getSp(18), null, fontWeight, null, 0L, null, ComposeJvm.textAlignCenter(), 0L, 0, false, 0, 0, null, null, composer2,
                                200112, 0, 130512);
                        ImageKt.Image(PainterResources_androidKt.painterResource(2131165710, composer2, 0), null, ComposeJvm.size(modifierCompanion, 182), null,
                                null, 0.0F, null, composer2, 440, 120);
                        // These ends close the column: its content group, its node, and the two
                        // groups opened before the node.
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            // Scaffold joins TopBar, the shared bottomBar and ScreenContent, and paints the
            // background theme colour read above. The remaining arguments are left at their
            // defaults.
            ScaffoldKt.Scaffold(null, null, ComposableLambdaKt.composableLambda(startedComposer, -128000595, true, new TopBar()), ComposableSingletons$FirmwareUpdateKt.bottomBar, null, null, 0, false, null, false, null,
                    0.0F, 0L, 0L, 0L, background, 0L, ComposableLambdaKt.composableLambda(startedComposer, 1158879892, true, new ScreenContent()), startedComposer, 3456, 12582912, 98291);
        }
        // If the runtime returns a scope, FirmwareUpdateRestart lets it rerun FirmwareUpdate by
        // itself with the same three arguments.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            final class FirmwareUpdateRestart extends Lambda implements Function2 {
                public FirmwareUpdateRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    // The incoming flags are ignored and the original ones are reused with bit 0
                    // set. That makes (dirty & 731) odd, so it can never equal 146 and the body
                    // runs.
                    FirmwareUpdateKt.FirmwareUpdate(onCancel, onDismissError, state, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new FirmwareUpdateRestart());
        }
    }

    /**
     * Maps enum ordinals to the case numbers used by the switches in StatusText and ModelIcon. The
     * arrays are sized from values() when the class loads, so the switches do not depend on the
     * enums' ordinal order. Slots never set stay 0 and fall to default.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            int[] states = new int[MLFirmwareUpdateState.values().length];
            // Each assignment sits in its own try, so a constant missing from the enum at run time
            // raises NoSuchFieldError that skips just that entry instead of failing class
            // initialisation.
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
            // The model table is built the same way as the state table, with seven entries
            // numbered 1 to 7.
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
