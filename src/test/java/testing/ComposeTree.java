package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

/** Reads and clicks what a composition shows, through its semantics tree (tests only). */
public final class ComposeTree {
    private ComposeTree() {}

    /**
     * Robolectric drops the main looper's queue after each test, and with it what Compose's process-wide dispatcher
     * had posted for itself; still marked as scheduled, that dispatcher would never run again, and no Compose screen
     * of a later test would redraw on a state change. Call before a test composes: its marks are cleared, and what
     * waits in it runs with the next looper turn.
     */
    public static void restartDispatcher() {
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        try {
            for (String mark : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field field = AndroidUiDispatcher.class.getDeclaredField(mark);
                field.setAccessible(true);
                field.setBoolean(dispatcher, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
    }

    /** Lets recomposition, effects and dialogs run. */
    public static void settle() {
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

    /** The node's text, or its content description (an icon has no text). */
    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null && !text.isEmpty()) return text.get(0).getText();
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        return description == null || description.isEmpty() ? null : description.get(0);
    }

    /** Every text shown under `view`, in tree order. */
    public static List<String> texts(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root(view), nodes);
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes) if (text(node) != null) texts.add(text(node));
        return texts;
    }

    /** Clicks the clickable node that holds `label`. */
    public static void click(View view, String label) {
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
