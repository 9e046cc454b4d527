package app.eventstore.tasks;

import com.evvelix.mlbluetoothsdk.MLProduct;

import app.lock.callbacks2.ConnectedProduct;
import app.lock.callbacks2.WriteResultCallback;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Writes one authenticated command to a connected lock; completes when the lock has taken it.
 * (The build merged library callbacks into this class, an event-store loader and an SDK result
 * action; nothing of the program uses them, so they are left out.)
 */
public final class EventLoadTask
implements CompletableOnSubscribe {
    public final Object first;
    public final Object second;

    public EventLoadTask(Object object, Object object2) {
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void subscribe(CompletableEmitter completionListener) {
        MLProduct product = (ConnectedProduct)this.first;
        String string = (String)this.second;
        product.writeAuthenticatedCommand(string, new WriteResultCallback(1, completionListener));
    }
}
