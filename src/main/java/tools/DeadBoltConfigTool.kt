package tools

import android.view.View
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.lock.callbacks2.DeadboltController
import app.lock.util.LockUtils
import com.evvelix.deadboltconfiguration.DeadBoltPaddedContent
import com.evvelix.deadboltconfiguration.DialogHostContent
import com.evvelix.home.mlhome.data.model.Lock
import handedness.HandednessState
import state.DeadBoltConfigState

/**
 * The deadbolt configuration tool the lock screens are given, a new one on every inject. [show] puts the
 * configuration screen (DialogHostContent's top bar over DeadBoltPaddedContent's body) in a Compose host over the
 * screen, driving the lock through a [DeadboltController]: done applies the handedness the lock was left in, the
 * test buttons unlock and relock it, reset reads the handedness again; close (after the not-tested warning) hides it.
 */
class DeadBoltConfigTool {
    /** The flags of the screen on show: the not-tested warning (close) and the done confirmation. */
    val dialogVisible: MutableState<Boolean> = mutableStateOf(false)
    val confirmed: MutableState<Boolean> = mutableStateOf(false)

    fun show(host: ComposeView, controller: DeadboltController, lock: Lock) {
        dialogVisible.value = false
        confirmed.value = false
        val close: Function0<Unit> = { host.visibility = View.GONE }
        val onConfirm: Function0<Unit> = {
            if (controller.leftHandedState.value == true) controller.setLeftHanded() else controller.setRightHanded()
            close()
        }
        val onReset: Function0<Unit> = { controller.refreshHandedness() }
        val onUnlock: Function0<Unit> = { controller.unlock() }
        val onLock: Function0<Unit> = { controller.relock() }
        val content = { composer: Composer, _: Int ->
            val handedness = controller.handednessState.value
            val state = DeadBoltConfigState(LockUtils.isDeadbolt(lock),
                handedness is HandednessState.LeftHanded || handedness is HandednessState.RightHanded,
                controller.product?.state()?.isVisible() == true, controller.busyState.value == true)
            Scaffold(null, null, DialogHostContent(confirmed, dialogVisible, state, onConfirm, close), null, null, null, 0, false, null,
                false, null, 0f, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                DeadBoltPaddedContent(state, dialogVisible, onConfirm, close, onReset, onUnlock, onLock, close),
                composer, 0, 0, 98304)
        }
        host.visibility = View.VISIBLE
        // setContent takes the composable as the Function2 the Compose compiler makes of it; Kotlin built without
        // that compiler sees another signature, so the call goes by its JVM one.
        ComposeView::class.java.getMethod("setContent", Function2::class.java)
            .invoke(host, composableLambdaInstance(-1408231547, true, content))
        controller.refreshHandedness()
    }
}
