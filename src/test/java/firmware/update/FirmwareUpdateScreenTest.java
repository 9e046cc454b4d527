/*
 * Renders FirmwareUpdateScreen in a ComposeView on a Robolectric activity, with a controller whose
 * MutableState the test writes directly. After each write, settle runs the main looper so the
 * screen recomposes, and texts and click read and press its semantics nodes. The walk goes from
 * Downloading to Applying to Error, then answers the error dialog, which must reset the state.
 */
package firmware.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import com.evvelix.home.mlhome.data.model.enums.ModelID;
import com.evvelix.mlbluetoothsdk.enums.MLFirmwareUpdateState;

import java.util.List;

import kotlin.Unit;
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
        /**
         * Under the structural policy, writing a value equal to the current one does not count as
         * a change.
         */
        final MutableState<FirmwareUpdateState> state = SnapshotStateKt.mutableStateOf(new FirmwareUpdateState(0), SnapshotStateKt.structuralEqualityPolicy());
        int cancels;

        @Override public void reset() { state.setValue(new FirmwareUpdateState(0)); }
        @Override public void cancel() { cancels++; }
        @Override public MutableState getStateFlow() { return state; }
    }

    private static FirmwareUpdateState update(MLFirmwareUpdateState step, int percent, boolean commandSent) {
        // Only the step, percent and commandSent vary between calls; the rest stays fixed,
        // including the device name "Front door" that the screen shows.
        return new FirmwareUpdateState(true, percent, ModelID.INDOOR_PADLOCK, "kms-1", "Front door", 3, true, step, false, commandSent, false, false);
    }

    @Test
    public void showsTheReportedStepAndPercentOffersCancelUntilSentAndAnErrorDialogThatResets() {
        // This must run before this test composes anything.
        restartDispatcher();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Controller controller = new Controller();
        controller.state.setValue(update(MLFirmwareUpdateState.Downloading, 0, false));
        ComposeView view = new ComposeView(activity);
        // ComposableLambdaImpl wraps the Java lambda as composable content, and setContent takes
        // it through a raw Function2 cast.
        view.setContent((Function2) new ComposableLambdaImpl(1, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            new FirmwareUpdateScreen(controller).invoke(composer, 0);
            return Unit.INSTANCE;
        }));
        activity.setContentView(view);
        settle();
        List<String> texts = texts(view);
        // At Downloading with 0 percent, the screen shows the step and the name but no "0%" text.
        assertTrue(texts.toString(), texts.contains("Front door") && texts.contains("Downloading update") && !texts.contains("0%"));
        click(view, "Cancel");
        assertEquals(1, controller.cancels);

        // The step, percent and commandSent all change at once here, so this shows only that an
        // Applying state with its command sent drops Cancel and shows the percent.
        controller.state.setValue(update(MLFirmwareUpdateState.Applying, 45, true));
        settle();
        texts = texts(view);
        assertTrue(texts.toString(), texts.contains("Installing update") && texts.contains("45%") && !texts.contains("Cancel"));

        controller.state.setValue(update(MLFirmwareUpdateState.Error, 45, true));
        settle();
        // The error dialog lives in its own window outside view, so its texts and button are read
        // from its decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("The update failed."));
        click(dialog.getWindow().getDecorView(), "OK");
        settle();
        // Pressing OK must call reset, which puts back FirmwareUpdateState(0), and must close the
        // dialog.
        assertEquals(new FirmwareUpdateState(0), controller.state.getValue());
        assertFalse(dialog.isShowing());
    }
}
