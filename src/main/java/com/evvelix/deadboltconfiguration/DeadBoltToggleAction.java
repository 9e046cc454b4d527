/*
 * Decides what one toggle tap does, from the current enabled flag and the deadbolt state: it
 * switches the enabled holder on, calls the enable callback, or calls the disable callback.
 */
package com.evvelix.deadboltconfiguration;




import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import state.DeadBoltConfigState;

public final class DeadBoltToggleAction extends Lambda implements Function0 {
    public final MutableState<Boolean> $enabledFlow;
    public final DeadBoltConfigState $deadBoltState;
    public final MutableState<Boolean> $enabled;
    public final Function0<Unit> $onEnable;
    public final Function0<Unit> $onDisable;

    /**
     * Parameter order differs from field order: both MutableState holders come before the state.
     */
    public DeadBoltToggleAction(MutableState enabledFlow, MutableState enabled, DeadBoltConfigState deadBoltState, Function0 onEnable, Function0 onDisable) {
        super(0);
        this.$enabledFlow = enabledFlow;
        this.$deadBoltState = deadBoltState;
        this.$enabled = enabled;
        this.$onEnable = onEnable;
        this.$onDisable = onDisable;
    }

    @Override
    public final Object invoke() {
        // Example: with the flag false and a configured state, $enabled becomes true and neither
        // callback runs; a null state always falls through to onDisable.
        if (!this.$enabledFlow.getValue().booleanValue() && this.$deadBoltState != null && this.$deadBoltState.isConfigured) {
            this.$enabled.setValue(Boolean.TRUE);
        } else {
            // Reached when the flag is already true or the state is missing or unconfigured; only
            // a supported, unconfigured state calls onEnable.
            if (this.$deadBoltState != null && this.$deadBoltState.isSupported && !this.$deadBoltState.isConfigured) {
                this.$onEnable.invoke();
                return Unit.INSTANCE;
            }
            this.$onDisable.invoke();
        }
        return Unit.INSTANCE;
    }
}
