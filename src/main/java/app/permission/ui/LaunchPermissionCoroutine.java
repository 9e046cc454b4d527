/*
 * A suspend lambda that LaunchedEffect in BluetoothPermissionsRequester runs when scan permissions
 * are missing and no rationale is due. invokeSuspend logs, launches the multiple-permission
 * request, then sets the scan-request flag and the notification flag to true. Those writes
 * recompose readers such as the denied dialog's label and needsNotificationPermission. create
 * copies all three captured references into a new instance for each run, and nothing suspends, so
 * the body finishes in one step.
 */
package app.permission.ui;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.google.accompanist.permissions.MultiplePermissionsState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.evvelix.bluetoothpermissionrequester.composables.BluetoothPermissionRequesterKt$BluetoothPermissionsRequester$3$1", f = "BluetoothPermissionRequester.kt", l = {}, m = "invokeSuspend")
public final class LaunchPermissionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiplePermissionsState permissionsState;
    // The caller's second remembered flag; writing it here later lets the denied dialog re-request
    // instead of opening settings.
    public final MutableState<Boolean> didAskBluetoothScanPermission;
    public final MutableState<Boolean> notificationState;

    public LaunchPermissionCoroutine(MultiplePermissionsState multiplePermissionsState, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, Continuation<? super LaunchPermissionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.permissionsState = multiplePermissionsState;
        this.didAskBluetoothScanPermission = mutableState;
        this.notificationState = mutableState2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchPermissionCoroutine(this.permissionsState, this.didAskBluetoothScanPermission, this.notificationState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchPermissionCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Log.d("PermHome", "Launch!");
        this.permissionsState.launchMultiplePermissionRequest();
        // Both flags are set only after the request has been launched.
        this.didAskBluetoothScanPermission.setValue(Boolean.TRUE);
        this.notificationState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
