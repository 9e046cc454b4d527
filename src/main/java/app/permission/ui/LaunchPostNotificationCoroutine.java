/*
 * A suspend lambda that LaunchedEffect in NotificationPermissionRequester runs to ask for
 * POST_NOTIFICATIONS. invoke creates a copy holding the same permission state and flag, then runs
 * invokeSuspend, which rethrows a failed result, launches the request and sets the caller's flag
 * to true. Once that flag is true, the effect branch in NotificationPermissionRequester no longer
 * applies, so this runs once per flag reset.
 */
package app.permission.ui;

import androidx.compose.runtime.MutableState;

import com.google.accompanist.permissions.PermissionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.evvelix.bluetoothpermissionrequester.composables.BluetoothPermissionRequesterKt$NotificationPermissionRequester$4$1", f = "BluetoothPermissionRequester.kt", l = {}, m = "invokeSuspend")
final class LaunchPostNotificationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private final PermissionState permissionState;
    private final MutableState<Boolean> mutableState;

    LaunchPostNotificationCoroutine(PermissionState permissionState, MutableState<Boolean> mutableState, Continuation<? super LaunchPostNotificationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.permissionState = permissionState;
        this.mutableState = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchPostNotificationCoroutine(this.permissionState, this.mutableState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchPostNotificationCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.permissionState.launchPermissionRequest();
        // The flag is set right after launching, without waiting for the user's answer.
        this.mutableState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
