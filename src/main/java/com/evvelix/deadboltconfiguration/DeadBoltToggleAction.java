package com.evvelix.deadboltconfiguration;

import A.n0_2;

import M6.o_2;

import deadbolt.DeadBoltConfigState;

public final class DeadBoltToggleAction extends Z6.l_2 implements Y6.a_2 {
    public final n0_2<Boolean> $enabledFlow;
    public final DeadBoltConfigState $deadBoltState;
    public final n0_2<Boolean> $enabled;
    public final Y6.a_2<o_2> $onEnable;
    public final Y6.a_2<o_2> $onDisable;

    public DeadBoltToggleAction(n0_2 enabledFlow, n0_2 enabled, DeadBoltConfigState deadBoltState, Y6.a_2 onEnable, Y6.a_2 onDisable) {
        super(0);
        this.$enabledFlow = enabledFlow;
        this.$deadBoltState = deadBoltState;
        this.$enabled = enabled;
        this.$onEnable = onEnable;
        this.$onDisable = onDisable;
    }

    @Override
    public final Object invoke() {
        // If the flow reads false and the lock is already configured, only the local flag is set
        // to true and no callback runs.
        if (!this.$enabledFlow.getValue().booleanValue() && this.$deadBoltState.isConfigured) {
            this.$enabled.setValue(Boolean.TRUE);
        } else {
            // A supported but unconfigured lock calls onEnable. Every other case calls onDisable.
            if (this.$deadBoltState != null && this.$deadBoltState.isSupported && !this.$deadBoltState.isConfigured) {
                this.$onEnable.invoke();
                return o_2.a;
            }
            this.$onDisable.invoke();
        }
        return o_2.a;
    }
}
