@file:JvmName("DeadboltConfigurationKt")

// The deadbolt configuration screen's two entry composables, written from their callers (DeadBoltPaddedContent,
// DialogHostContent) and the actions beside them. The build runs no Compose compiler, so they take the Composer
// as compiled composables do.
package com.evvelix.deadboltconfiguration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.AndroidAlertDialog_androidKt
import androidx.compose.material.ButtonKt
import androidx.compose.material.IconButtonKt
import androidx.compose.material.MaterialLayout
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import com.evvelix.home.mlhome.R
import state.DeadBoltConfigState
import util.ResourcesKt

/**
 * The screen's body under its top bar: what to do next (connect first; then set the handedness and test with a
 * lock and an unlock), the test buttons, the reset button; and, while [dialogVisible] holds (the top bar's close),
 * the warning that the lock was not tested: OK leaves ([onCancel]), cancel stays.
 */
fun ConfigurationScreen(
    state: DeadBoltConfigState?, dialogVisible: MutableState<Boolean>, onConfirm: Function0<Unit>, onCancel: Function0<Unit>,
    onReset: Function0<Unit>, onUnlock: Function0<Unit>, onLock: Function0<Unit>, onDismiss: Function0<Unit>,
    paddingValues: PaddingValues, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
) {
    composer.startReplaceableGroup(-1408231544)
    MaterialLayout.emit(composer, -1408231545, modifier ?: Modifier, columnPolicy) { c ->
        if (state != null && state.ready) {
            ConfigurationScreenComposables.PressArrowsText.INSTANCE.invoke(c, 0)
            ConfigurationScreenComposables.LockUnlockTestText.INSTANCE.invoke(c, 0)
            textButton(c, onUnlock, R.string.deadbolt_unlock)
            textButton(c, onLock, R.string.lock)
            IconButtonKt.IconButton(onReset, null, false, null, ConfigurationScreenComposables.ResetIcon.INSTANCE, c, 24576, 14)
        } else {
            ConfigurationScreenComposables.ConnectText.INSTANCE.invoke(c, 0)
            ConfigurationScreenComposables.PressButtonText.INSTANCE.invoke(c, 0)
        }
    }
    if (dialogVisible.value) {
        AndroidAlertDialog_androidKt.AlertDialog(onDismiss, { c: Composer, _: Int ->
            ButtonKt.TextButton(onCancel, null, null, ConfigurationScreenComposables.OkButtonLabel.INSTANCE, c, 805306368, 510)
        }, null, DismissDialogContent(dialogVisible), ConfigurationScreenComposables.WarningTitle.INSTANCE,
            ConfigurationScreenComposables.NotTestedText.INSTANCE, null, 0L, 0L, null, composer, 0, 964)
    }
    composer.endReplaceableGroup()
}

/**
 * The top bar: the title, close (asks [flagState]'s warning first) and done; done asks to confirm ([confirmedState]):
 * OK applies the handedness when the lock is ready and not busy ([onConfirm]), else leaves ([onDismiss]).
 */
fun TopBar(
    state: DeadBoltConfigState?, confirmedState: MutableState<Boolean>, flagState: MutableState<Boolean>,
    onConfirm: Function0<Unit>, onDismiss: Function0<Unit>, composer: Composer, changed: Int,
) {
    composer.startReplaceableGroup(-1408231546)
    TopAppBar(ConfigurationScreenComposables.ConfigureDeadboltTitle.INSTANCE, null, { c: Composer, _: Int ->
        IconButtonKt.IconButton({ flagState.value = true }, null, false, null, ConfigurationScreenComposables.CloseIcon.INSTANCE, c, 24576, 14)
    }, { _: Any, c: Composer, _: Int ->
        IconButtonKt.IconButton({ confirmedState.value = true }, null, false, null, ConfigurationScreenComposables.DoneIcon.INSTANCE, c, 24576, 14)
    }, Color.Unspecified, Color.Unspecified, 0f, composer, 0, 112)
    if (confirmedState.value) {
        AndroidAlertDialog_androidKt.AlertDialog(ResetFlagAction(confirmedState) as Function0<Unit>, ConfirmDialogContent(state, onConfirm, onDismiss, confirmedState),
            null, DismissDialogContent(confirmedState), ConfigurationScreenComposables.ConfigureDeadboltTitle.INSTANCE,
            ConfigurationScreenComposables.LockUnlockTestText.INSTANCE, null, 0L, 0L, null, composer, 0, 964)
    }
    composer.endReplaceableGroup()
}

private fun textButton(composer: Composer, onClick: Function0<Unit>, label: Int) {
    ButtonKt.TextButton(onClick, null, null, { _: Any?, c: Composer, _: Int ->
        androidx.compose.material.Text(ResourcesKt.localizedString(label, c), null, Color.Unspecified,
            androidx.compose.ui.unit.TextUnit.Unspecified, null, null, null, androidx.compose.ui.unit.TextUnit.Unspecified,
            null, null, androidx.compose.ui.unit.TextUnit.Unspecified, androidx.compose.ui.text.style.TextOverflow.Clip,
            true, Int.MAX_VALUE, 1, null, null, c, 0, 0, 131070)
    }, composer, 805306368, 510)
}

/** The children one under the other, each as wide as it wants. */
private val columnPolicy = MeasurePolicy { measurables, constraints ->
    val loose = constraints.copy(minWidth = 0, minHeight = 0)
    val placeables = measurables.map { it.measure(loose) }
    layout(constraints.maxWidth, placeables.sumOf { it.height }.coerceAtMost(constraints.maxHeight)) {
        var y = 0
        placeables.forEach { it.place(0, y); y += it.height }
    }
}
