/*
 * Drives a chain of Compose permission prompts for Bluetooth scanning, location, background
 * location and notifications, and reports each outcome as a BlePermissionValue through an
 * onPermissionStateChanged callback. BluetoothPermissionsRequester is the entry point. It owns
 * three remembered flags: location asked, scan asked and notification pending. It picks a branch
 * by API level and grant state, then hands off to UseScanPermissions, which in turn uses
 * AndroidTwelveLocationRequester, the background requesters and NotificationPermissionRequester.
 * Requests start from dialog buttons or from LaunchedEffect coroutines keyed on a grant boolean.
 * Each function that takes changed flags re-registers itself through endRestartGroup so it can be
 * recomposed alone.
 */
package app.permission.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.google.accompanist.permissions.MultiplePermissionsState;
import com.google.accompanist.permissions.MultiplePermissionsStateKt;
import com.google.accompanist.permissions.PermissionState;
import com.google.accompanist.permissions.PermissionStateKt;
import com.google.accompanist.permissions.PermissionsUtilKt;
import com.evvelix.bluetoothpermissionrequester.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import model.BackgroundScanStatus;
import model.BlePermissionValue;

/**
 * Only static functions and no fields, so all state lives in Compose remembered values and in the
 * State objects the caller passes in.
 */
public final class BluetoothPermissionRequesterKt {
    /**
     * Shows one rationale dialog for the given permission until either button is pressed;
     * confirming also launches that permission's request. The dismissed flag is remembered, so
     * once it is set the dialog stays hidden for as long as this call site stays in the
     * composition.
     */
    public static final void BackgroundLocationRequester(final PermissionState permissionState, Composer composer, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(permissionState, "backgroundLocationPermissionState");
        Composer startRestartGroup = composer.startRestartGroup(-1483335070);
        // Bits 1 to 3 of i hold the caller's changed state for permissionState. When they are zero
        // the composer is asked directly, and the result is recorded as 4 for changed or 2 for
        // unchanged.
        if ((i & 14) == 0) {
            i2 = i | (startRestartGroup.changed(permissionState) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Example: with permissionState reported unchanged, i2 = 2 and 2 & 11 = 2, so a composer
        // that allows skipping jumps to the group end. A forced rerun sets bit 0, making i2 & 11 =
        // 3, so the body runs.
        if ((i2 & 11) != 2 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startReplaceableGroup(950443315);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            // getEmpty() marks a slot that has never been written, so the flag is created on first
            // composition and reused on every recomposition after that.
            if (rememberedValue == obj) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            final MutableState mutableState = (MutableState) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // The dialog and both lambdas exist only while the flag is false; after either button
            // this whole branch is left out.
            if (!((Boolean) mutableState.getValue()).booleanValue()) {
                startRestartGroup.startReplaceableGroup(950443470);
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                // The dismiss lambda captures only the remembered flag, so it is built once and
                // never rebuilt.
                if (rememberedValue2 == obj) {
                    rememberedValue2 = new Function0() {
                        @Override
                        public final Object invoke() {
                            mutableState.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 function0 = (Function0) rememberedValue2;
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceableGroup(950443519);
                // z is true when the caller reported permissionState as changed. This forces a new
                // confirm lambda that captures the new state object rather than keeping the old
                // one.
                boolean z = (i2 & 14) == 4;
                Object rememberedValue3 = startRestartGroup.rememberedValue();
                if (z || rememberedValue3 == obj) {
                    rememberedValue3 = new Function0() {
                        @Override
                        public final Object invoke() {
                            // The request is launched before the flag is set. Setting the flag
                            // removes the dialog on the next recomposition.
                            permissionState.launchPermissionRequest();
                            mutableState.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue3);
                }
                startRestartGroup.endReplaceableGroup();
                RationaleDialogKt.RationaleDialog(true, function0, (Function0) rememberedValue3, startRestartGroup, 54);
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The restart lambda re-invokes this function with the same arguments.
        // updateChangedFlags(i | 1) sets bit 0, so the rerun counts as forced and cannot skip.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BluetoothPermissionRequesterKt.BackgroundLocationRequester(permissionState, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Handles the coarse/fine location prompt that follows the Bluetooth scan request. It shows a
     * denied dialog while a rationale is due and no location is held. Once location is granted and
     * background location wants a rationale, it hands off to BackgroundLocationRequester.
     * Otherwise it requests location from a keyed effect. Both dialog buttons set
     * didAskLocationPermission, which lets UseScanPermissions stop composing this requester.
     */
    public static final void AndroidTwelveLocationRequester(final MultiplePermissionsState locationPermissionState, final MutableState<Boolean> didAskLocationPermission, final MutableState<Boolean> didAskBluetoothScanPermission, final String applicationId, Composer composer, final int i) {
        int i2 = i;
        Intrinsics.checkNotNullParameter(locationPermissionState, "locationPermissionState");
        Intrinsics.checkNotNullParameter(didAskLocationPermission, "didAskLocationPermission");
        Intrinsics.checkNotNullParameter(didAskBluetoothScanPermission, "didAskBluetoothScanPermission");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Composer startRestartGroup = composer.startRestartGroup(2117778419);
        // Four parameter slots of three bits each start at bits 1, 4, 7 and 10 (masks 14, 112,
        // 896, 7168). Each slot the caller left at zero is filled with changed or unchanged from
        // the composer.
        if ((i & 14) == 0) {
            i2 = i | (startRestartGroup.changed(locationPermissionState) ? 4 : 2);
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changed(didAskLocationPermission) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changed(didAskBluetoothScanPermission) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changed(applicationId) ? 2048 : 1024;
        }
        // 5851 selects bit 0 and the distinguishing bits of all four slots. 1170 = 2 + 16 + 128 +
        // 1024 is every slot reading unchanged, so the body is skipped only when all four
        // arguments are unchanged and no rerun is forced.
        if ((i2 & 5851) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // The location check and the background permission state are read on every pass before
            // any branch, so their remembered slots keep the same position whichever branch runs.
            boolean hasCoarseOrFineLocation = hasCoarseOrFineLocation(startRestartGroup);
            PermissionState rememberPermissionState = PermissionStateKt.rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION", null, startRestartGroup, 0, 2);
            final Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            startRestartGroup.startReplaceableGroup(524549400);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            // mutableState2 starts true and is cleared by either button of the denied dialog, so
            // the dialog is never shown again from this call site after a button press.
            if (rememberedValue == obj) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            final MutableState mutableState2 = (MutableState) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // All four conditions must hold: a rationale is due for the location group, neither
            // coarse nor fine is granted, the scan request was already made, and the dialog has
            // not been answered.
            if (locationPermissionState.getShouldShowRationale() && !hasCoarseOrFineLocation && didAskBluetoothScanPermission.getValue().booleanValue() && ((Boolean) mutableState2.getValue()).booleanValue()) {
                startRestartGroup.startReplaceableGroup(524549581);
                String k;
                if (locationPermissionState.getShouldShowRationale()) {
                    startRestartGroup.startReplaceableGroup(524550379);
                    k = StringResources_androidKt.stringResource(R.string.enable, startRestartGroup, 0);
                    startRestartGroup.endReplaceableGroup();
                } else {
                    startRestartGroup.startReplaceableGroup(524550433);
                    k = StringResources_androidKt.stringResource(R.string.go_to_settings, startRestartGroup, 0);
                    startRestartGroup.endReplaceableGroup();
                }
                startRestartGroup.startReplaceableGroup(524550194);
                // (i2 & 112) == 32 means didAskLocationPermission was reported changed, so the
                // dismiss lambda is rebuilt around the new state object.
                boolean z = (i2 & 112) == 32;
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if (z || rememberedValue2 == obj) {
                    rememberedValue2 = new Function0() {
                        @Override
                        public final Object invoke() {
                            didAskLocationPermission.setValue(Boolean.TRUE);
                            mutableState2.setValue(Boolean.FALSE);
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 function0 = (Function0) rememberedValue2;
                startRestartGroup.endReplaceableGroup();
                // The confirm lambda is built on every composition rather than remembered. It
                // reads the rationale flag only when pressed: it re-requests while a rationale is
                // due and otherwise opens the app's settings page.
                LocationPermissionDeniedDialogKt.LocationPermissionDeniedDialog(function0, new Function0() {
                    @Override
                    public final Object invoke() {
                        if (locationPermissionState.getShouldShowRationale()) {
                            locationPermissionState.launchMultiplePermissionRequest();
                        } else {
                            BluetoothPermissionRequesterKt.openAppSettings(context, applicationId);
                        }
                        // Whichever path ran, the request counts as made and the dialog is hidden.
                        didAskLocationPermission.setValue(Boolean.TRUE);
                        mutableState2.setValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    }
                }, k, startRestartGroup, 0);
                startRestartGroup.endReplaceableGroup();
            } else if (locationPermissionState.getAllPermissionsGranted() && didAskBluetoothScanPermission.getValue().booleanValue() && PermissionsUtilKt.getShouldShowRationale(rememberPermissionState.getStatus())) {
                startRestartGroup.startReplaceableGroup(524550663);
                BackgroundLocationRequester(rememberPermissionState, startRestartGroup, 0);
                startRestartGroup.endReplaceableGroup();
            } else {
                startRestartGroup.startReplaceableGroup(524550760);
                // The effect key below is whether any location permission is granted. An empty
                // permission list leaves z2 true, so the key is false.
                Iterable<PermissionState> permissions = locationPermissionState.getPermissions();
                // True while none of the requested location permissions is granted
                boolean z2 = true;
                // The instanceof check only short-circuits an empty Collection. Any other Iterable
                // is scanned until the first granted entry.
                if (!((permissions instanceof Collection) && ((Collection) permissions).isEmpty())) {
                    Iterator<PermissionState> it = permissions.iterator();
                    while (it.hasNext()) {
                        if (PermissionsUtilKt.isGranted(it.next().getStatus())) {
                            z2 = false;
                            break;
                        }
                    }
                }
                Boolean valueOf = Boolean.valueOf(!z2);
                startRestartGroup.startReplaceableGroup(524550842);
                // (i2 & 14) == 4 means locationPermissionState was reported changed, so a new
                // coroutine that captures it replaces the remembered one.
                boolean z3 = (i2 & 14) == 4;
                Object rememberedValue3 = startRestartGroup.rememberedValue();
                if (z3 || rememberedValue3 == obj) {
                    rememberedValue3 = new LaunchMultiplePermissionsCoroutine(locationPermissionState, null);
                    startRestartGroup.updateRememberedValue(rememberedValue3);
                }
                startRestartGroup.endReplaceableGroup();
                // LaunchedEffect starts the request when this branch first composes and restarts
                // only when the key flips, for example from false to true after the first grant.
                // Replacing the coroutine object alone does not restart it.
                EffectsKt.LaunchedEffect(valueOf, (Function2) rememberedValue3, startRestartGroup, 0);
                startRestartGroup.endReplaceableGroup();
            }
        }
        // Same restart registration as above, passing all four arguments back with bit 0 set.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BluetoothPermissionRequesterKt.AndroidTwelveLocationRequester(locationPermissionState, didAskLocationPermission, didAskBluetoothScanPermission, applicationId, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Entry composable. It reports a BlePermissionValue and raises whatever prompt the current
     * state calls for. Nothing happens unless bluetoothPermissionRequired is true, and only a log
     * line is written while locationEnabledOrNotRequired is false. The three remembered flags
     * created here are shared with callees: the first becomes UseScanPermissions'
     * didAskLocationPermission, the second its didAskBluetoothScanPermission, and the third is the
     * notification flag that LaunchPermissionCoroutine sets and needsNotificationPermission reads.
     */
    public static final void BluetoothPermissionsRequester(final Function1<? super BlePermissionValue, Unit> onPermissionStateChanged, final State<Boolean> bluetoothPermissionRequired, final State<Boolean> wakeModeRequired, final State<Boolean> supportUserHasBackgroundLocationPermission, final State<Boolean> supportUserRefusedBackgroundLocationPermission, final Function1<? super Boolean, Unit> setSupportUserHasBackgroundLocationPermission, final State<? extends BackgroundScanStatus> backgroundScanStatus, final State<Boolean> locationEnabledOrNotRequired, final String applicationId, Composer composer, final int i) {
        int i2 = i;
        Intrinsics.checkNotNullParameter(onPermissionStateChanged, "onPermissionStateChanged");
        Intrinsics.checkNotNullParameter(bluetoothPermissionRequired, "bluetoothPermissionRequired");
        Intrinsics.checkNotNullParameter(wakeModeRequired, "wakeModeRequired");
        Intrinsics.checkNotNullParameter(supportUserHasBackgroundLocationPermission, "supportUserHasBackgroundLocationPermission");
        Intrinsics.checkNotNullParameter(supportUserRefusedBackgroundLocationPermission, "supportUserRefusedBackgroundLocationPermission");
        Intrinsics.checkNotNullParameter(setSupportUserHasBackgroundLocationPermission, "setSupportUserHasBackgroundLocationPermission");
        Intrinsics.checkNotNullParameter(backgroundScanStatus, "backgroundScanStatus");
        Intrinsics.checkNotNullParameter(locationEnabledOrNotRequired, "locationEnabledOrNotRequired");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Composer startRestartGroup = composer.startRestartGroup(1929141751);
        // Nine three-bit slots, one per parameter, start at bits 1, 4, 7 and so on up to 25. The
        // two function parameters are compared with changedInstance, which checks identity, and
        // the rest with changed.
        if ((i & 14) == 0) {
            i2 = i | (startRestartGroup.changedInstance(onPermissionStateChanged) ? 4 : 2);
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changed(bluetoothPermissionRequired) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changed(wakeModeRequired) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changed(supportUserHasBackgroundLocationPermission) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i2 |= startRestartGroup.changed(supportUserRefusedBackgroundLocationPermission) ? 16384 : 8192;
        }
        if ((i & 458752) == 0) {
            i2 |= startRestartGroup.changedInstance(setSupportUserHasBackgroundLocationPermission) ? 131072 : 65536;
        }
        if ((i & 3670016) == 0) {
            i2 |= startRestartGroup.changed(backgroundScanStatus) ? 1048576 : 524288;
        }
        if ((i & 29360128) == 0) {
            i2 |= startRestartGroup.changed(locationEnabledOrNotRequired) ? 8388608 : 4194304;
        }
        if ((i & 234881024) == 0) {
            i2 |= startRestartGroup.changed(applicationId) ? 67108864 : 33554432;
        }
        // 38347922 is 2 in each of the nine slots (2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 +
        // 4194304 + 33554432), so the body is skipped only when every argument is reported
        // unchanged and no rerun is forced.
        if ((i2 & 191739611) == 38347922 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startReplaceableGroup(1959714755);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            // This flag is only handed to UseScanPermissions as its didAskLocationPermission;
            // nothing in this function writes it.
            if (rememberedValue == obj) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            final MutableState mutableState = (MutableState) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.startReplaceableGroup(1959714830);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // Tracks whether the scan request was launched. LaunchPermissionCoroutine sets it, and
            // the denied dialog reads it to choose its label and whether confirming re-requests or
            // opens settings.
            if (rememberedValue2 == obj) {
                rememberedValue2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            final MutableState mutableState2 = (MutableState) rememberedValue2;
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.startReplaceableGroup(1959714904);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            // Notification flag: LaunchPermissionCoroutine and NotificationPermissionRequester set
            // it, and needsNotificationPermission reads it to decide whether the notification
            // prompt is composed.
            if (rememberedValue3 == obj) {
                rememberedValue3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            final MutableState mutableState3 = (MutableState) rememberedValue3;
            startRestartGroup.endReplaceableGroup();
            // The base state for getRequiredPermissions() is remembered before the branch on
            // bluetoothPermissionRequired, so its slot is always present. The denied dialog below
            // re-requests through this state, not through permissionsState.
            final MultiplePermissionsState rememberMultiplePermissionsState = MultiplePermissionsStateKt.rememberMultiplePermissionsState(getRequiredPermissions(), null, startRestartGroup, 0, 2);
            if (bluetoothPermissionRequired.getValue().booleanValue()) {
                startRestartGroup.startReplaceableGroup(1959715132);
                int i3 = Build.VERSION.SDK_INT;
                MultiplePermissionsState permissionsState;
                // From API 33 a second state adds POST_NOTIFICATIONS to the base list, so one
                // request covers notifications together with the scan permissions. Below 33 both
                // variables refer to the same state.
                if (i3 >= 33) {
                    permissionsState = MultiplePermissionsStateKt.rememberMultiplePermissionsState(CollectionsKt.plus((Collection<? extends String>) getRequiredPermissions(), "android.permission.POST_NOTIFICATIONS"), null, startRestartGroup, 0, 2);
                } else {
                    permissionsState = rememberMultiplePermissionsState;
                }
                startRestartGroup.endReplaceableGroup();
                // Until location is enabled or not needed, nothing is reported and no prompt is
                // shown; this pass only logs.
                if (!locationEnabledOrNotRequired.getValue().booleanValue()) {
                    Log.d("PermHome", "Wait!");
                } else {
                    startRestartGroup.startReplaceableGroup(1959715495);
                    // Background scanning was turned off by the user or by the app
                    boolean z;
                    // z requires the scan permissions plus a backgroundScanStatus between
                    // DisabledByUser and DisabledByApp, inclusive, in the enum's declaration
                    // order. Any constant declared between those two therefore counts as well.
                    if (hasScanPermissions(startRestartGroup)) {
                        BackgroundScanStatus backgroundScanStatus2 = backgroundScanStatus.getValue();
                        z = backgroundScanStatus2.compareTo(BackgroundScanStatus.DisabledByUser) >= 0 && backgroundScanStatus2.compareTo(BackgroundScanStatus.DisabledByApp) <= 0;
                    } else {
                        z = false;
                    }
                    startRestartGroup.endReplaceableGroup();
                    if (z) {
                        startRestartGroup.startReplaceableGroup(1959715646);
                        // Only DisabledByUser maps to UserDisabledBackgroundScanner; every other
                        // status in the range maps to AppDisabledWakeModeScanner. The callback
                        // runs during composition, so it fires again on each recomposition that
                        // reaches this line.
                        onPermissionStateChanged.invoke(backgroundScanStatus.getValue() == BackgroundScanStatus.DisabledByUser ? BlePermissionValue.UserDisabledBackgroundScanner : BlePermissionValue.AppDisabledWakeModeScanner);
                        if (needsNotificationPermission(mutableState3, startRestartGroup)) {
                            // ((i2 >> 21) & 112) moves applicationId from the ninth slot (bits 25
                            // to 27) into the callee's second slot (bits 4 to 6). The trailing 12
                            // sets default bits 4 and 8, so the callee uses false for callBack and
                            // EmptyCallback for the callback.
                            NotificationPermissionRequester(mutableState3, applicationId, false, null, startRestartGroup, ((i2 >> 21) & 112) | 6, 12);
                        }
                        startRestartGroup.endReplaceableGroup();
                    } else {
                        startRestartGroup.startReplaceableGroup(1959716131);
                        // The permission check is made again inside its own group rather than
                        // reusing the earlier result, which was read in a different group.
                        boolean hasScanPermissions = hasScanPermissions(startRestartGroup);
                        startRestartGroup.endReplaceableGroup();
                        if (hasScanPermissions) {
                            startRestartGroup.startReplaceableGroup(1959716194);
                            // The packed flags move each argument's slot to its position in
                            // UseScanPermissions. For example, ((i2 << 3) & 112) shifts
                            // onPermissionStateChanged from slot 0 (bits 1 to 3) to slot 1 (bits 4
                            // to 6), and ((i2 >> 6) & 14) moves wakeModeRequired from slot 2 into
                            // slot 0, where UseScanPermissions calls it
                            // bluetoothPermissionRequired.
                            UseScanPermissions(wakeModeRequired, onPermissionStateChanged, mutableState, mutableState2, applicationId, supportUserRefusedBackgroundLocationPermission, supportUserHasBackgroundLocationPermission, setSupportUserHasBackgroundLocationPermission, startRestartGroup, ((i2 >> 6) & 14) | 3456 | ((i2 << 3) & 112) | ((i2 >> 12) & 57344) | ((i2 << 3) & 458752) | ((i2 << 9) & 3670016) | ((i2 << 6) & 29360128));
                            if (needsNotificationPermission(mutableState3, startRestartGroup)) {
                                NotificationPermissionRequester(mutableState3, applicationId, false, null, startRestartGroup, ((i2 >> 21) & 112) | 6, 12);
                            }
                            startRestartGroup.endReplaceableGroup();
                        } else if (permissionsState.getShouldShowRationale()) {
                            startRestartGroup.startReplaceableGroup(1959717216);
                            startRestartGroup.startReplaceableGroup(1959717216);
                            if (needsNotificationPermission(mutableState3, startRestartGroup)) {
                                NotificationPermissionRequester(mutableState3, applicationId, false, null, startRestartGroup, ((i2 >> 21) & 112) | 6, 12);
                            }
                            startRestartGroup.endReplaceableGroup();
                            // The dialog also needs the base state to want a rationale. If only
                            // the notification permission wants one, nothing is reported and no
                            // dialog appears.
                            if (rememberMultiplePermissionsState.getShouldShowRationale()) {
                                onPermissionStateChanged.invoke(BlePermissionValue.NotAllowed);
                                startRestartGroup.startReplaceableGroup(1959717629);
                                Object rememberedValue4 = startRestartGroup.rememberedValue();
                                if (rememberedValue4 == obj) {
                                    // Initial visibility is taken once from the extended state's
                                    // grant status when this slot is first written. Later grant
                                    // changes do not reset it; only the buttons clear it.
                                    rememberedValue4 = SnapshotStateKt.mutableStateOf(Boolean.valueOf(!permissionsState.getAllPermissionsGranted()), SnapshotStateKt.structuralEqualityPolicy());
                                    startRestartGroup.updateRememberedValue(rememberedValue4);
                                }
                                final MutableState mutableState4 = (MutableState) rememberedValue4;
                                startRestartGroup.endReplaceableGroup();
                                final Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                                if (((Boolean) mutableState4.getValue()).booleanValue()) {
                                    String k;
                                    // The label follows the scan-request flag: R.string.enable
                                    // when a request was already launched, R.string.go_to_settings
                                    // otherwise, matching what the confirm button does.
                                    if (((Boolean) mutableState2.getValue()).booleanValue()) {
                                        startRestartGroup.startReplaceableGroup(1959718868);
                                        k = StringResources_androidKt.stringResource(R.string.enable, startRestartGroup, 0);
                                        startRestartGroup.endReplaceableGroup();
                                    } else {
                                        startRestartGroup.startReplaceableGroup(1959719007);
                                        k = StringResources_androidKt.stringResource(R.string.go_to_settings, startRestartGroup, 0);
                                        startRestartGroup.endReplaceableGroup();
                                    }
                                    startRestartGroup.startReplaceableGroup(1959718584);
                                    // The dismiss lambda is rebuilt when onPermissionStateChanged
                                    // was reported changed ((i2 & 14) == 4), so it reports
                                    // NotAllowed through the current callback.
                                    boolean z2 = (i2 & 14) == 4;
                                    Object rememberedValue5 = startRestartGroup.rememberedValue();
                                    if (z2 || rememberedValue5 == obj) {
                                        rememberedValue5 = new Function0() {
                                            @Override
                                            public final Object invoke() {
                                                mutableState4.setValue(Boolean.FALSE);
                                                onPermissionStateChanged.invoke(BlePermissionValue.NotAllowed);
                                                return Unit.INSTANCE;
                                            }
                                        };
                                        startRestartGroup.updateRememberedValue(rememberedValue5);
                                    }
                                    Function0 function0 = (Function0) rememberedValue5;
                                    startRestartGroup.endReplaceableGroup();
                                    // The confirm lambda is not remembered and is rebuilt on each
                                    // composition. If the scan request was made before, it
                                    // re-requests the base permissions; otherwise it opens the app
                                    // settings. Both paths hide the dialog.
                                    final MutableState mutableState5 = mutableState2;
                                    Function0 function02 = new Function0() {
                                        @Override
                                        public final Object invoke() {
                                            if (((Boolean) mutableState5.getValue()).booleanValue()) {
                                                rememberMultiplePermissionsState.launchMultiplePermissionRequest();
                                                mutableState5.setValue(Boolean.TRUE);
                                                mutableState4.setValue(Boolean.FALSE);
                                            } else {
                                                BluetoothPermissionRequesterKt.openAppSettings(context, applicationId);
                                                mutableState4.setValue(Boolean.FALSE);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    };
                                    PermissionDialogsKt.PermissionDeniedDialog(function0, function02, k, startRestartGroup, 0);
                                }
                            }
                            startRestartGroup.endReplaceableGroup();
                        } else {
                            // Scan permissions are missing and no rationale is due, so the request
                            // is launched from an effect instead of a dialog.
                            startRestartGroup.startReplaceableGroup(1959719183);
                            startRestartGroup.startReplaceableGroup(1959719219);
                            // Effect key z3: above API 28 it is true while any permission in the
                            // extended state is ungranted; at 28 and below only coarse location is
                            // checked. Example: API 30 with coarse granted and fine denied uses
                            // the base list of both, which is not fully granted, so z3 is true.
                            boolean z3 = i3 > 28 ? !permissionsState.getAllPermissionsGranted() : !PermissionsUtilKt.isGranted(PermissionStateKt.rememberPermissionState("android.permission.ACCESS_COARSE_LOCATION", null, startRestartGroup, 0, 2).getStatus());
                            startRestartGroup.endReplaceableGroup();
                            Boolean valueOf = Boolean.valueOf(z3);
                            startRestartGroup.startReplaceableGroup(1959719494);
                            // A new coroutine is remembered whenever permissionsState differs from
                            // the previous composition, so the captured state stays current. The
                            // effect itself restarts only when z3 changes.
                            boolean changed = startRestartGroup.changed(permissionsState);
                            Object rememberedValue6 = startRestartGroup.rememberedValue();
                            if (changed || rememberedValue6 == obj) {
                                rememberedValue6 = new LaunchPermissionCoroutine(permissionsState, mutableState2, mutableState3, null);
                                startRestartGroup.updateRememberedValue(rememberedValue6);
                            }
                            startRestartGroup.endReplaceableGroup();
                            // Runs LaunchPermissionCoroutine when this branch first composes and
                            // again whenever z3 changes value.
                            EffectsKt.LaunchedEffect(valueOf, (Function2) rememberedValue6, startRestartGroup, 0);
                            startRestartGroup.endReplaceableGroup();
                        }
                    }
                }
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BluetoothPermissionRequesterKt.BluetoothPermissionsRequester(onPermissionStateChanged, bluetoothPermissionRequired, wakeModeRequired, supportUserHasBackgroundLocationPermission, supportUserRefusedBackgroundLocationPermission, setSupportUserHasBackgroundLocationPermission, backgroundScanStatus, locationEnabledOrNotRequired, applicationId, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Opens the system details screen for the package named by applicationId. It uses an
     * APPLICATION_DETAILS_SETTINGS intent whose data is a URI made of "package:" followed by the
     * id, started from the context it is given.
     */
    public static final void openAppSettings(Context context, String applicationId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + applicationId));
        context.startActivity(intent);
    }

    /**
     * Requests POST_NOTIFICATIONS in one of three ways: a rationale dialog while a rationale is
     * due, a keyed effect while mutableState is false and the permission is missing, or a settings
     * dialog in callback mode. Each button finishes either by calling function0 (callBack true) or
     * by setting both the local handled flag and mutableState. i2 is a defaults mask: bit 4 makes
     * callBack false and bit 8 makes function0 EmptyCallback.
     */
    public static final void NotificationPermissionRequester(final MutableState<Boolean> mutableState, final String applicationId, boolean callBack, Function0<Unit> function0, Composer composer, final int i, final int i2) {
        int i3 = i;
        Function0 function02;
        Composer startRestartGroup = composer.startRestartGroup(1653627764);
        // When an argument's default bit is set, its changed slot is filled with a fixed value
        // instead of asking the composer.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = i | (startRestartGroup.changed(mutableState) ? 4 : 2);
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= startRestartGroup.changed(applicationId) ? 32 : 16;
        }
        int i7 = i2 & 4;
        if (i7 != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= startRestartGroup.changed(callBack) ? 256 : 128;
        }
        int i8 = i2 & 8;
        if (i8 != 0) {
            i3 |= 3072;
            function02 = function0;
        } else if ((i & 7168) == 0) {
            function02 = function0;
            i3 |= startRestartGroup.changedInstance(function02) ? 2048 : 1024;
        } else {
            function02 = function0;
        }
        // 1170 again means all four slots read unchanged, so the body is skipped only then.
        if ((i3 & 5851) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // Defaults are applied only when the body runs; the skip path keeps the raw values
            // passed in.
            if (i7 != 0) {
                callBack = false;
            }
            if (i8 != 0) {
                function02 = EmptyCallback.INSTANCE;
            }
            final boolean z = callBack;
            final Function0 function03 = function02;
            // The notification permission state and the local handled flag are remembered before
            // any branch, so their slots do not move between passes.
            final PermissionState rememberPermissionState = PermissionStateKt.rememberPermissionState("android.permission.POST_NOTIFICATIONS", null, startRestartGroup, 0, 2);
            startRestartGroup.startReplaceableGroup(1264226101);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (rememberedValue == obj) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // mutableState2 belongs to this call site and is set only in the non-callback
            // completion path, together with the caller's mutableState.
            final MutableState mutableState2 = (MutableState) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            if (PermissionsUtilKt.getShouldShowRationale(rememberPermissionState.getStatus()) && !((Boolean) mutableState2.getValue()).booleanValue()) {
                startRestartGroup.startReplaceableGroup(1264226270);
                startRestartGroup.startReplaceableGroup(1264226702);
                // z2, z3 and z4 mark callBack, function0 and mutableState as reported changed. Any
                // of them rebuilds the dismiss lambda so it captures the current values.
                boolean z2 = (i3 & 896) == 256;
                boolean z3 = (i3 & 7168) == 2048;
                boolean z4 = (i3 & 14) == 4;
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if ((z2 | z3 | z4) || rememberedValue2 == obj) {
                    rememberedValue2 = new Function0() {
                        @Override
                        public final Object invoke() {
                            if (z) {
                                function03.invoke();
                            } else {
                                mutableState2.setValue(Boolean.TRUE);
                                mutableState.setValue(Boolean.TRUE);
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 function04 = (Function0) rememberedValue2;
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceableGroup(1264226325);
                // The confirm lambda also captures the permission state object, so a changed state
                // rebuilds it too.
                boolean changed = startRestartGroup.changed(rememberPermissionState) | z2 | z3 | z4;
                Object rememberedValue3 = startRestartGroup.rememberedValue();
                if (changed || rememberedValue3 == obj) {
                    rememberedValue3 = new Function0() {
                        @Override
                        public final Object invoke() {
                            // The request is launched first; the completion step then either hands
                            // control to the callback or marks the prompt handled.
                            rememberPermissionState.launchPermissionRequest();
                            if (z) {
                                function03.invoke();
                            } else {
                                mutableState2.setValue(Boolean.TRUE);
                                mutableState.setValue(Boolean.TRUE);
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue3);
                }
                startRestartGroup.endReplaceableGroup();
                // In callback mode neither button sets the local flag, so whether the dialog shows
                // again depends only on the rationale status and on what function0 does.
                PermissionDialogKt.PermissionDialog(null, function04, (Function0) rememberedValue3, startRestartGroup, 0, 1);
                startRestartGroup.endReplaceableGroup();
            } else if (!mutableState.getValue().booleanValue() && !PermissionsUtilKt.isGranted(rememberPermissionState.getStatus())) {
                startRestartGroup.startReplaceableGroup(1264227115);
                Boolean valueOf = Boolean.valueOf(!PermissionsUtilKt.isGranted(rememberPermissionState.getStatus()) && !mutableState.getValue().booleanValue());
                startRestartGroup.startReplaceableGroup(1264227224);
                // The coroutine is rebuilt when the permission state object changes or
                // mutableState was reported changed, so it writes to the current flag.
                boolean changed2 = startRestartGroup.changed(rememberPermissionState) | ((i3 & 14) == 4);
                Object rememberedValue4 = startRestartGroup.rememberedValue();
                if (changed2 || rememberedValue4 == obj) {
                    rememberedValue4 = new LaunchPostNotificationCoroutine(rememberPermissionState, mutableState, null);
                    startRestartGroup.updateRememberedValue(rememberedValue4);
                }
                startRestartGroup.endReplaceableGroup();
                EffectsKt.LaunchedEffect(valueOf, (Function2) rememberedValue4, startRestartGroup, 0);
                startRestartGroup.endReplaceableGroup();
            } else if (!((Boolean) mutableState2.getValue()).booleanValue() && z) {
                startRestartGroup.startReplaceableGroup(1264227459);
                final Context context = (Context) startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                String k = StringResources_androidKt.stringResource(R.string.go_to_settings, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1264227990);
                // The dismiss lambda is rebuilt when mutableState, callBack or function0 was
                // reported changed.
                boolean changed3 = ((i3 & 14) == 4) | ((i3 & 896) == 256) | ((i3 & 7168) == 2048);
                Object rememberedValue5 = startRestartGroup.rememberedValue();
                if (changed3 || rememberedValue5 == obj) {
                    rememberedValue5 = new Function0() {
                        @Override
                        public final Object invoke() {
                            if (z) {
                                function03.invoke();
                            } else {
                                mutableState2.setValue(Boolean.TRUE);
                                mutableState.setValue(Boolean.TRUE);
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue5);
                }
                Function0 function05 = (Function0) rememberedValue5;
                startRestartGroup.endReplaceableGroup();
                // The go_to_settings string is passed as the dialog's first argument, where the
                // rationale dialog passed null. The confirm lambda is rebuilt on each composition;
                // it opens app settings and then finishes like the other buttons.
                PermissionDialogKt.PermissionDialog(k, function05, new Function0() {
                    @Override
                    public final Object invoke() {
                        BluetoothPermissionRequesterKt.openAppSettings(context, applicationId);
                        if (z) {
                            function03.invoke();
                        } else {
                            mutableState2.setValue(Boolean.TRUE);
                            mutableState.setValue(Boolean.TRUE);
                        }
                        return Unit.INSTANCE;
                    }
                }, startRestartGroup, 0, 0);
                startRestartGroup.endReplaceableGroup();
            } else {
                // An empty group keeps the group structure consistent when nothing is shown.
                startRestartGroup.startReplaceableGroup(1264228289);
                startRestartGroup.endReplaceableGroup();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures callBack and the callback after defaults were applied,
            // and passes i2 unchanged, so defaults resolve the same way on the rerun.
            final boolean z5 = callBack;
            final Function0 function06 = function02;
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BluetoothPermissionRequesterKt.NotificationPermissionRequester(mutableState, applicationId, z5, function06, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Runs callback once the notification step is settled. On API 33 and above it delegates to
     * NotificationPermissionRequester in callback mode; below 33 it invokes callback directly
     * during composition, which repeats on every recomposition that reaches that line.
     */
    public static final void PostNotificationPermissionRequester(final String applicationId, final Function0<Unit> callback, Composer composer, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Composer startRestartGroup = composer.startRestartGroup(304685096);
        if ((i & 14) == 0) {
            i2 = i | (startRestartGroup.changed(applicationId) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changedInstance(callback) ? 32 : 16;
        }
        // 91 covers bit 0 and both parameter slots; 18 = 2 + 16 means both arguments reported
        // unchanged.
        if ((i2 & 91) != 18 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startReplaceableGroup(-1809085512);
            // Passed as NotificationPermissionRequester's mutableState. In callback mode only that
            // function's effect branch sets it.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            if (Build.VERSION.SDK_INT >= 33) {
                // ((i2 << 3) & 112) moves applicationId from slot 0 to slot 1, and ((i2 << 6) &
                // 7168) moves callback from slot 1 to slot 3. The defaults mask 0 means all four
                // arguments are used as given.
                NotificationPermissionRequester(mutableState, applicationId, true, callback, startRestartGroup, ((i2 << 3) & 112) | 390 | ((i2 << 6) & 7168), 0);
            } else {
                callback.invoke();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BluetoothPermissionRequesterKt.PostNotificationPermissionRequester(applicationId, callback, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * The same one-shot rationale flow as BackgroundLocationRequester for the permission state
     * passed in, except that RationaleDialog receives false as its first argument.
     */
    public static final void BackgroundPermissionRequester(final PermissionState backgroundPermissionState, Composer composer, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(backgroundPermissionState, "backgroundPermissionState");
        Composer startRestartGroup = composer.startRestartGroup(1437998186);
        if ((i & 14) == 0) {
            i2 = i | (startRestartGroup.changed(backgroundPermissionState) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i2 & 11) != 2 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startReplaceableGroup(1463554530);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (rememberedValue == obj) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            final MutableState mutableState = (MutableState) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // Once either button sets the flag, this branch and its dialog are left out for the
            // life of this call site.
            if (!((Boolean) mutableState.getValue()).booleanValue()) {
                startRestartGroup.startReplaceableGroup(1463554698);
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if (rememberedValue2 == obj) {
                    rememberedValue2 = new Function0() {
                        @Override
                        public final Object invoke() {
                            mutableState.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 function0 = (Function0) rememberedValue2;
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceableGroup(1463554775);
                // The confirm lambda is rebuilt only when backgroundPermissionState was reported
                // changed; the dismiss lambda is built once.
                boolean z = (i2 & 14) == 4;
                Object rememberedValue3 = startRestartGroup.rememberedValue();
                if (z || rememberedValue3 == obj) {
                    rememberedValue3 = new Function0() {
                        @Override
                        public final Object invoke() {
                            backgroundPermissionState.launchPermissionRequest();
                            mutableState.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue3);
                }
                startRestartGroup.endReplaceableGroup();
                RationaleDialogKt.RationaleDialog(false, function0, (Function0) rememberedValue3, startRestartGroup, 54);
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BluetoothPermissionRequesterKt.BackgroundPermissionRequester(backgroundPermissionState, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Asks the user, through a rationale dialog, whether background location is available, and
     * records the answer through setSupportUserHasBackgroundLocationPermission: dismiss records
     * false, confirm records true. No system permission request is made. The dialog is skipped
     * while supportUserRefusedBackgroundLocationPermission is true and after either button has
     * been pressed.
     */
    public static final void BackgroundLocationSupportRequester(final Function1<? super Boolean, Unit> setSupportUserHasBackgroundLocationPermission, final State<Boolean> supportUserRefusedBackgroundLocationPermission, Composer composer, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(setSupportUserHasBackgroundLocationPermission, "setSupportUserHasBackgroundLocationPermission");
        Intrinsics.checkNotNullParameter(supportUserRefusedBackgroundLocationPermission, "supportUserRefusedBackgroundLocationPermission");
        Composer startRestartGroup = composer.startRestartGroup(-393177245);
        if ((i & 14) == 0) {
            i2 = i | (startRestartGroup.changedInstance(setSupportUserHasBackgroundLocationPermission) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changed(supportUserRefusedBackgroundLocationPermission) ? 32 : 16;
        }
        // 18 = 2 + 16: both arguments unchanged, which together with a clear bit 0 allows
        // skipping.
        if ((i2 & 91) != 18 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startReplaceableGroup(1241758126);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Object obj = Composer.Companion.getEmpty();
            if (rememberedValue == obj) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            final MutableState mutableState = (MutableState) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            if (!((Boolean) mutableState.getValue()).booleanValue() && !supportUserRefusedBackgroundLocationPermission.getValue().booleanValue()) {
                startRestartGroup.startReplaceableGroup(1241758351);
                // Both lambdas depend only on the setter and the remembered flag, so they are
                // rebuilt only when the setter is reported changed.
                boolean z = (i2 & 14) == 4;
                Object rememberedValue2 = startRestartGroup.rememberedValue();
                if (z || rememberedValue2 == obj) {
                    rememberedValue2 = new Function0() {
                        @Override
                        public final Object invoke() {
                            // The answer is recorded before the flag hides the dialog, so the
                            // caller sees the value on the same recomposition.
                            setSupportUserHasBackgroundLocationPermission.invoke(Boolean.FALSE);
                            mutableState.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue2);
                }
                Function0 function0 = (Function0) rememberedValue2;
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceableGroup(1241758497);
                boolean z2 = (i2 & 14) == 4;
                Object rememberedValue3 = startRestartGroup.rememberedValue();
                if (z2 || rememberedValue3 == obj) {
                    rememberedValue3 = new Function0() {
                        @Override
                        public final Object invoke() {
                            setSupportUserHasBackgroundLocationPermission.invoke(Boolean.TRUE);
                            mutableState.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    };
                    startRestartGroup.updateRememberedValue(rememberedValue3);
                }
                startRestartGroup.endReplaceableGroup();
                RationaleDialogKt.RationaleDialog(false, function0, (Function0) rememberedValue3, startRestartGroup, 6);
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj2, Object obj3) {
                    Composer composer2 = (Composer) obj2;
                    ((Number) obj3).intValue();
                    BluetoothPermissionRequesterKt.BackgroundLocationSupportRequester(setSupportUserHasBackgroundLocationPermission, supportUserRefusedBackgroundLocationPermission, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Reports what kind of scan is allowed once scan permissions are held, and prompts for the
     * extra permission each API range needs. From API 31 it reports at once and may chain to
     * AndroidTwelveLocationRequester. Below 31 a wake-mode scan needs background location: from
     * API 29 this is checked through the real permission, and below 29 through the support-user
     * flag.
     */
    public static final void UseScanPermissions(final State<Boolean> bluetoothPermissionRequired, final Function1<? super BlePermissionValue, Unit> onPermissionStateChanged, final MutableState<Boolean> didAskLocationPermission, final MutableState<Boolean> didAskBluetoothScanPermission, final String applicationId, final State<Boolean> supportUserRefusedBackgroundLocationPermission, final State<Boolean> supportUserHasBackgroundLocationPermission, final Function1<? super Boolean, Unit> setSupportUserHasBackgroundLocationPermission, Composer composer, final int i) {
        int i2 = i;
        Composer startRestartGroup = composer.startRestartGroup(-618544546);
        if ((i & 14) == 0) {
            i2 = i | (startRestartGroup.changed(bluetoothPermissionRequired) ? 4 : 2);
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changedInstance(onPermissionStateChanged) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changed(didAskLocationPermission) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changed(didAskBluetoothScanPermission) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i2 |= startRestartGroup.changed(applicationId) ? 16384 : 8192;
        }
        if ((i & 458752) == 0) {
            i2 |= startRestartGroup.changed(supportUserRefusedBackgroundLocationPermission) ? 131072 : 65536;
        }
        if ((i & 3670016) == 0) {
            i2 |= startRestartGroup.changed(supportUserHasBackgroundLocationPermission) ? 1048576 : 524288;
        }
        if ((i & 29360128) == 0) {
            i2 |= startRestartGroup.changedInstance(setSupportUserHasBackgroundLocationPermission) ? 8388608 : 4194304;
        }
        // 4793490 is 2 in each of the eight slots, so skipping needs all eight arguments unchanged
        // and no forced rerun.
        if ((i2 & 23967451) != 4793490 || !startRestartGroup.getSkipping()) {
            int i3 = Build.VERSION.SDK_INT;
            if (i3 >= 31) {
                startRestartGroup.startReplaceableGroup(1726825988);
                // Reported during composition on every pass through this branch. The parameter
                // named bluetoothPermissionRequired receives the caller's wakeModeRequired.
                if (bluetoothPermissionRequired.getValue().booleanValue()) {
                    onPermissionStateChanged.invoke(BlePermissionValue.CanStartWakeModeScan);
                } else {
                    onPermissionStateChanged.invoke(BlePermissionValue.CanStartScan);
                }
                // The location prompt is composed only after the scan request was made and until
                // the location request is marked as made. AndroidTwelveLocationRequester sets
                // didAskLocationPermission, which drops this call.
                if (!didAskLocationPermission.getValue().booleanValue() && didAskBluetoothScanPermission.getValue().booleanValue()) {
                    MultiplePermissionsState locationPermissionState = MultiplePermissionsStateKt.rememberMultiplePermissionsState(CollectionsKt.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}), null, startRestartGroup, 0, 2);
                    // i4 = i2 >> 3 moves didAskLocationPermission, didAskBluetoothScanPermission
                    // and applicationId down one slot (slots 2, 3 and 4 become 1, 2 and 3). Slot 0
                    // stays zero, so the new location state is compared at runtime.
                    int i4 = i2 >> 3;
                    AndroidTwelveLocationRequester(locationPermissionState, didAskLocationPermission, didAskBluetoothScanPermission, applicationId, startRestartGroup, (i4 & 7168) | (i4 & 112) | (i4 & 896));
                }
                startRestartGroup.endReplaceableGroup();
            } else if (bluetoothPermissionRequired.getValue().booleanValue()) {
                startRestartGroup.startReplaceableGroup(1726826696);
                startRestartGroup.startReplaceableGroup(-1488895866);
                boolean z;
                // z says whether a wake-mode scan is possible: from API 29 it is the real
                // ACCESS_BACKGROUND_LOCATION grant, below 29 the support-user flag. The group
                // gives the conditional remember on 29 and above a slot of its own.
                if (i3 >= 29) {
                    z = PermissionsUtilKt.isGranted(PermissionStateKt.rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION", null, startRestartGroup, 0, 2).getStatus());
                } else {
                    z = supportUserHasBackgroundLocationPermission.getValue().booleanValue();
                }
                startRestartGroup.endReplaceableGroup();
                Boolean valueOf = Boolean.valueOf(z);
                startRestartGroup.startReplaceableGroup(1726826957);
                // The coroutine is rebuilt when onPermissionStateChanged was reported changed or z
                // differs from the previous composition. The effect restarts whenever z changes.
                boolean changed = ((i2 & 112) == 32) | startRestartGroup.changed(z);
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new WakeModeScanCoroutine(z, onPermissionStateChanged, null);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                startRestartGroup.endReplaceableGroup();
                EffectsKt.LaunchedEffect(valueOf, (Function2) rememberedValue, startRestartGroup, 0);
                // Example: API 28 without the support flag shows
                // BackgroundLocationSupportRequester, while the effect reports CanStartScan. API
                // 30 without the background grant shows BackgroundPermissionRequester. With z true
                // on either level, CanStartWakeModeScan is reported directly.
                if (!z && i3 < 29) {
                    startRestartGroup.startReplaceableGroup(1726827337);
                    // ((i2 >> 12) & 112) moves supportUserRefusedBackgroundLocationPermission from
                    // slot 5 (bits 16 to 18) to slot 1, and ((i2 >> 21) & 14) moves the setter
                    // from slot 7 (bits 22 to 24) to slot 0.
                    BackgroundLocationSupportRequester(setSupportUserHasBackgroundLocationPermission, supportUserRefusedBackgroundLocationPermission, startRestartGroup, ((i2 >> 12) & 112) | ((i2 >> 21) & 14));
                    startRestartGroup.endReplaceableGroup();
                } else if (!z && 29 <= i3 && i3 < 31) {
                    startRestartGroup.startReplaceableGroup(1726827663);
                    // The background location state is remembered a second time here, inside this
                    // branch's group, and passed to the rationale prompt.
                    BackgroundPermissionRequester(PermissionStateKt.rememberPermissionState("android.permission.ACCESS_BACKGROUND_LOCATION", null, startRestartGroup, 0, 2), startRestartGroup, 0);
                    startRestartGroup.endReplaceableGroup();
                } else {
                    startRestartGroup.startReplaceableGroup(1726827856);
                    startRestartGroup.endReplaceableGroup();
                    onPermissionStateChanged.invoke(BlePermissionValue.CanStartWakeModeScan);
                }
                startRestartGroup.endReplaceableGroup();
            } else {
                // Below API 31 with wake mode not required, plain scanning is reported.
                startRestartGroup.startReplaceableGroup(1726827976);
                startRestartGroup.endReplaceableGroup();
                onPermissionStateChanged.invoke(BlePermissionValue.CanStartScan);
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    BluetoothPermissionRequesterKt.UseScanPermissions(bluetoothPermissionRequired, onPermissionStateChanged, didAskLocationPermission, didAskBluetoothScanPermission, applicationId, supportUserRefusedBackgroundLocationPermission, supportUserHasBackgroundLocationPermission, setSupportUserHasBackgroundLocationPermission, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * True when the permissions a scan needs are held. At API 28 and below either coarse or fine
     * is enough; above 28 every entry of getRequiredPermissions() must be granted. Example: API 30
     * with only coarse granted gives false, API 28 with only coarse gives true. Each path sits in
     * its own group so their different remembered states do not collide.
     */
    public static final boolean hasScanPermissions(Composer composer) {
        boolean allPermissionsGranted;
        composer.startReplaceableGroup(1948820835);
        if (Build.VERSION.SDK_INT <= 28) {
            composer.startReplaceableGroup(20076723);
            allPermissionsGranted = hasCoarseOrFineLocation(composer);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(20076780);
            allPermissionsGranted = MultiplePermissionsStateKt.rememberMultiplePermissionsState(getRequiredPermissions(), null, composer, 0, 2).getAllPermissionsGranted();
            composer.endReplaceableGroup();
        }
        composer.endReplaceableGroup();
        return allPermissionsGranted;
    }

    public static final boolean hasCoarseOrFineLocation(Composer composer) {
        composer.startReplaceableGroup(792462327);
        PermissionState rememberPermissionState = PermissionStateKt.rememberPermissionState("android.permission.ACCESS_COARSE_LOCATION", null, composer, 0, 2);
        PermissionState rememberPermissionState2 = PermissionStateKt.rememberPermissionState("android.permission.ACCESS_FINE_LOCATION", null, composer, 0, 2);
        // Both permission states are remembered before the || is evaluated, so both slots exist on
        // every call even when coarse is already granted.
        boolean z = PermissionsUtilKt.isGranted(rememberPermissionState.getStatus()) || PermissionsUtilKt.isGranted(rememberPermissionState2.getStatus());
        composer.endReplaceableGroup();
        return z;
    }

    /**
     * Below API 31 this returns coarse and fine location; from 31 it returns BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT. A new list is built on each call.
     */
    public static final List<String> getRequiredPermissions() {
        return Build.VERSION.SDK_INT < 31 ? CollectionsKt.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}) : CollectionsKt.listOf(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"});
    }

    /**
     * True only from API 33, when POST_NOTIFICATIONS is in a rationale state and the flag is set.
     * The early return closes the group first, so group starts and ends stay balanced on both
     * exits.
     */
    public static final boolean needsNotificationPermission(MutableState<Boolean> mutableState, Composer composer) {
        boolean z;
        composer.startReplaceableGroup(-668888137);
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionState rememberPermissionState = PermissionStateKt.rememberPermissionState("android.permission.POST_NOTIFICATIONS", null, composer, 0, 2);
            if (PermissionsUtilKt.getShouldShowRationale(rememberPermissionState.getStatus()) && mutableState.getValue().booleanValue()) {
                z = true;
                composer.endReplaceableGroup();
                return z;
            }
        }
        z = false;
        composer.endReplaceableGroup();
        return z;
    }
}
