package app.lock.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LockLoadResultFunction extends Lambda implements Function1 {
    public final ConnectedProduct owner;

    public LockLoadResultFunction(ConnectedProduct lockSession) {
        super(1);
        this.owner = lockSession;
    }

    @Override
    public final Object invoke(Object obj) {
        app.api.model.ApiResponse apiResponse = (app.api.model.ApiResponse) obj;
        // On success an empty list is stored as the applied changes. Otherwise the response's error
        // message goes to notifyUpdateNeeded.
        if (apiResponse.isSuccess()) {
            this.owner.storeAppliedChanges(kotlin.collections.CollectionsKt.emptyList());
        } else {
            this.owner.notifyUpdateNeeded(apiResponse.getErrorMessage());
        }
        return Unit.INSTANCE;
    }
}
