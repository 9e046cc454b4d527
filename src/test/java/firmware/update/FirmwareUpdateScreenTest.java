package firmware.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.evvelix.home.mlhome.data.model.enums.ModelID;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareUpdateScreenTest {
    /** The screen's controller as test code: the state the SDK's statuses leave, and reset/cancel recorded. */
    static final class Controller implements FirmwareUpdateController {
        final MutableState<FirmwareUpdateState> state = SnapshotStateKt.mutableStateOf(new FirmwareUpdateState(0), SnapshotStateKt.structuralEqualityPolicy());
        int cancels;

        @Override public void reset() { state.setValue(new FirmwareUpdateState(0)); }
        @Override public void cancel() { cancels++; }
        @Override public MutableState getStateFlow() { return state; }
    }

    private static FirmwareUpdateState update(MLFirmwareUpdateState step, int percent, boolean commandSent) {
        return new FirmwareUpdateState(true, percent, ModelID.INDOOR_PADLOCK, "kms-1", "Front door", 3, true, step, false, commandSent, false, false);
    }

    @Test
    public void showsTheReportedStepAndPercentOffersCancelUntilSentAndAnErrorDialogThatResets() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Controller controller = new Controller();
        controller.state.setValue(update(MLFirmwareUpdateState.Downloading, 0, false));
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2) new ComposableLambdaImpl(1, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            new FirmwareUpdateScreen(controller).invoke(composer, 0);
            return Unit.INSTANCE;
        }));
        activity.setContentView(view);
        settle();
        List<String> texts = texts(view);
        assertTrue(texts.toString(), texts.contains("Front door") && texts.contains("Downloading update") && !texts.contains("0%"));
        click(view, "Cancel");
        assertEquals(1, controller.cancels);

        controller.state.setValue(update(MLFirmwareUpdateState.Applying, 45, true));
        settle();
        texts = texts(view);
        assertTrue(texts.toString(), texts.contains("Installing update") && texts.contains("45%") && !texts.contains("Cancel"));

        controller.state.setValue(update(MLFirmwareUpdateState.Error, 45, true));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("The update failed."));
        click(dialog.getWindow().getDecorView(), "OK");
        settle();
        assertEquals(new FirmwareUpdateState(0), controller.state.getValue());
        assertFalse(dialog.isShowing());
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

    /** The node's text, or its content description (the cancel icon has no text). */
    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null && !text.isEmpty()) return text.get(0).getText();
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        return description == null || description.isEmpty() ? null : description.get(0);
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
