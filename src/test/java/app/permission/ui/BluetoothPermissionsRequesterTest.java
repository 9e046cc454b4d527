/*
 * Runs the BluetoothPermissionsRequester composable inside a plain ComponentActivity through four
 * steps: a first request, a refusal, a second request from the dialog, and a grant. Compose state
 * objects are passed in directly. Each BlePermissionValue the composable reports is collected in
 * reported, so the last entry shows its current verdict. Robolectric shadows record the permission
 * requests, flag the rationale and grant permissions. A pause and resume makes the composable
 * check again.
 */
package app.permission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.ComposeTree.click;
import static testing.ComposeTree.restartDispatcher;
import static testing.ComposeTree.settle;
import static testing.ComposeTree.texts;

import android.app.Application;
import android.app.Dialog;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.BackgroundScanStatus;
import model.BlePermissionValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothPermissionsRequesterTest {
    private static final String SCAN = "android.permission.BLUETOOTH_SCAN";
    private static final String CONNECT = "android.permission.BLUETOOTH_CONNECT";

    @Test
    public void asksForScanPermissionsExplainsARefusalAndReportsScanOnceGranted() {
        restartDispatcher();
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();
        List<BlePermissionValue> reported = new ArrayList<>();
        MutableState<Boolean> yes = state(true);
        MutableState<Boolean> no = state(false);
        MutableState<BackgroundScanStatus> scanStatus = state(BackgroundScanStatus.Enabled);
        ComposeView view = new ComposeView(activity);
        // The composable lambda is built by hand because Java cannot write a composable call; the
        // composer and the changed flags pass through to the requester.
        view.setContent((Function2) new ComposableLambdaImpl(1, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            BluetoothPermissionRequesterKt.BluetoothPermissionsRequester(value -> {
                reported.add(value);
                return Unit.INSTANCE;
            }, yes, no, no, no, granted -> Unit.INSTANCE, scanStatus, yes, "com.evvelix.home.mlhome", composer, 0);
            return Unit.INSTANCE;
        }));
        activity.setContentView(view);
        // settle lets composition and its effects run, and that issues the first permission
        // request.
        settle();
        // Kept so it can be compared by identity after the dialog's Enable asks again.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.contains(SCAN) && asked.contains(CONNECT));

        // refused: the system now wants a rationale, so the flow explains and offers to ask again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(SCAN, true);
        // On resume the requester checks again; with the rationale flag set it reports NotAllowed
        // and opens the denial dialog.
        controller.pause().resume();
        settle();
        assertEquals(BlePermissionValue.NotAllowed, reported.get(reported.size() - 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Nearby devices permission denied") && texts.contains("No thanks"));
        click(dialog.getWindow().getDecorView(), "Enable");
        settle();
        // A different request object shows that Enable asked again instead of the first request
        // being reused.
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.contains(SCAN) && asked.contains(CONNECT));
        // Nothing is granted yet, so CanStartScan has never been reported.
        assertFalse(reported.contains(BlePermissionValue.CanStartScan));

        // Granting on the application's shadow makes both permissions count as held when the
        // resume checks again.
        shadowOf(activity.getApplication()).grantPermissions(SCAN, CONNECT);
        controller.pause().resume();
        settle();
        assertEquals(BlePermissionValue.CanStartScan, reported.get(reported.size() - 1));
    }

    private static <T> MutableState<T> state(T value) {
        // Structural equality means that writing an equal value triggers no recomposition.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
