package app.permission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        ComponentActivity activity = controller.get();
        List<BlePermissionValue> reported = new ArrayList<>();
        MutableState<Boolean> yes = state(true);
        MutableState<Boolean> no = state(false);
        MutableState<BackgroundScanStatus> scanStatus = state(BackgroundScanStatus.Enabled);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2) new ComposableLambdaImpl(1, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            BluetoothPermissionRequesterKt.BluetoothPermissionsRequester(value -> {
                reported.add(value);
                return Unit.INSTANCE;
            }, yes, no, no, no, granted -> Unit.INSTANCE, scanStatus, yes, "com.evvelix.home.mlhome", composer, 0);
            return Unit.INSTANCE;
        }));
        activity.setContentView(view);
        settle();
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.contains(SCAN) && asked.contains(CONNECT));

        // refused: the system now wants a rationale, so the flow explains and offers to ask again
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(SCAN, true);
        controller.pause().resume();
        settle();
        assertEquals(BlePermissionValue.NotAllowed, reported.get(reported.size() - 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Nearby devices permission denied") && texts.contains("No thanks"));
        click(dialog.getWindow().getDecorView(), "Enable");
        settle();
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.contains(SCAN) && asked.contains(CONNECT));
        assertFalse(reported.contains(BlePermissionValue.CanStartScan));

        shadowOf(activity.getApplication()).grantPermissions(SCAN, CONNECT);
        controller.pause().resume();
        settle();
        assertEquals(BlePermissionValue.CanStartScan, reported.get(reported.size() - 1));
    }

    private static <T> MutableState<T> state(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    private static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static SemanticsNode root(View view) {
        if (view instanceof RootForTest) return ((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> into) {
        into.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, into);
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    private static List<String> texts(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root(view), nodes);
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes) if (text(node) != null) texts.add(text(node));
        return texts;
    }

    /** Clicks the clickable node that holds `label`. */
    private static void click(View view, String label) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root(view), nodes);
        for (SemanticsNode node : nodes) {
            AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (onClick == null) continue;
            List<SemanticsNode> inside = new ArrayList<>();
            collect(node, inside);
            for (SemanticsNode n : inside) {
                if (label.equals(text(n))) {
                    onClick.getAction().invoke();
                    return;
                }
            }
        }
        throw new AssertionError("no button " + label);
    }
}
