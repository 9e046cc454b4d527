/*
 * A suspend lambda that LaunchedEffect in AndroidTwelveLocationRequester runs to launch the
 * location permission request. The effect invokes it with a scope and a continuation; invoke
 * builds a fresh instance through create, carrying the same permission state, and runs
 * invokeSuspend on that copy. invokeSuspend never suspends: it rethrows a failed result, then
 * launches the request and returns Unit in one step.
 */
package app.permission.ui;

import com.google.accompanist.permissions.MultiplePermissionsState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.evvelix.bluetoothpermissionrequester.composables.BluetoothPermissionRequesterKt$AndroidTwelveLocationRequester$4$1", f = "BluetoothPermissionRequester.kt", l = {}, m = "invokeSuspend")
final class LaunchMultiplePermissionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The location state captured when the lambda is remembered; create passes the same reference
    // to each new instance.
    private final MultiplePermissionsState locationPermissionState;

    LaunchMultiplePermissionsCoroutine(MultiplePermissionsState locationPermissionState, Continuation<? super LaunchMultiplePermissionsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.locationPermissionState = locationPermissionState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchMultiplePermissionsCoroutine(this.locationPermissionState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchMultiplePermissionsCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.locationPermissionState.launchMultiplePermissionRequest();
        return Unit.INSTANCE;
    }
}
