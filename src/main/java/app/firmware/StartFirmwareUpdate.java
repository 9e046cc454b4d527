package app.firmware;

import app.lock.callbacks2.ConnectedProduct;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * The first step of a lock's device update: a lock that runs another firmware than the app
 * expects gets the expected firmware first (MLProduct.updateFirmware; the SDK refuses it without
 * a valid licence, and the step then fails); a lock with the expected firmware, or one in
 * bootloader mode, goes straight on to its update commands.
 */
public final class StartFirmwareUpdate implements CompletableOnSubscribe {
    public final ConnectedProduct product;

    public StartFirmwareUpdate(ConnectedProduct product) {
        this.product = product;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        try {
            if (!this.product.inBootLoaderMode && !this.product.firmwareValid()) {
                this.product.updateFirmware(this.product.expectedFirmwareVersion);
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
