package app.lock.callbacks2;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Before a written update is acknowledged: reads the lock's counters (public configuration, then
 * primary and, where the model has them, secondary passcode counters) into the session's lock,
 * so the acknowledgement carries what the lock now holds. Completes when the last read is in.
 */
public final class CounterReadTask implements CompletableOnSubscribe {
    public final ConnectedProduct product;

    public CounterReadTask(ConnectedProduct product) {
        this.product = product;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.product.readPublicConfigurationCounter(new PasscodeConfigCallback(0, emitter, this.product));
    }
}
