package firmwareupdate;

import A.Composer;

import M6.Unit;

import Y6.Function2;

import Z6.Lambda;

import com.google.android.gms.internal.measurement.U1_2;
import com.evvelix.home.mlhome.data.model.enums.ModelID;

/**
 * Restart lambda for ModelIcon. It holds the arguments of the last call.
 */
public final class ModelIconContent extends Lambda implements Function2 {
    public final int changedFlags;
    public final ModelID modelId;
    public final M.f_2 modifier;
    public final long tint;

    public ModelIconContent(ModelID modelID, M.f_2 modifier, long tint, int changedFlags) {
        super(2);
        this.modelId = modelID;
        this.modifier = modifier;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Recomposes with the stored arguments and bit 0 of the original flags set. The incoming
        // int is read but not used.
        FirmwareUpdateKt.ModelIcon(this.modelId, this.modifier, this.tint, composer, U1_2.d(this.changedFlags | 1));
        return Unit.a;
    }
}
