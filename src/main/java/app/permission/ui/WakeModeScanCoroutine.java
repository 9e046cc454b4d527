/*
 * A suspend lambda that LaunchedEffect in UseScanPermissions runs below API 31 when a wake-mode
 * scan is requested. It turns the background-location result captured at composition into a
 * report: true gives CanStartWakeModeScan, false gives CanStartScan. The effect is keyed on that
 * same boolean, so a fresh instance from create runs each time it changes. invokeSuspend rethrows
 * a failed result and otherwise completes without suspending.
 */
package app.permission.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import model.BlePermissionValue;

@DebugMetadata(c = "com.evvelix.bluetoothpermissionrequester.composables.BluetoothPermissionRequesterKt$UseScanPermissions$1$1", f = "BluetoothPermissionRequester.kt", l = {}, m = "invokeSuspend")
final class WakeModeScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // A snapshot of z taken when the lambda is built; later grant changes reach this class only
    // through a new instance.
    private final boolean hasBackgroundPermission;
    private final Function1<? super BlePermissionValue, Unit> onPermissionStateChanged;

    WakeModeScanCoroutine(boolean hasBackgroundPermission, Function1<? super BlePermissionValue, Unit> onPermissionStateChanged, Continuation<? super WakeModeScanCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.hasBackgroundPermission = hasBackgroundPermission;
        this.onPermissionStateChanged = onPermissionStateChanged;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WakeModeScanCoroutine(this.hasBackgroundPermission, this.onPermissionStateChanged, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WakeModeScanCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: API 30 with background location granted reports CanStartWakeModeScan; without
        // it this reports CanStartScan while the rationale prompt is shown.
        if (this.hasBackgroundPermission) {
            this.onPermissionStateChanged.invoke(BlePermissionValue.CanStartWakeModeScan);
        } else {
            this.onPermissionStateChanged.invoke(BlePermissionValue.CanStartScan);
        }
        return Unit.INSTANCE;
    }
}
