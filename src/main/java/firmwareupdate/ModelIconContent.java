/*
 * Restart lambda for ModelIcon. It keeps the model, modifier, tint and changed flags from one
 * call. When the runtime invokes it with a Composer, it calls ModelIcon again with those values
 * and ignores the incoming int.
 */
package firmwareupdate;





import com.evvelix.home.mlhome.data.model.enums.ModelID;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModelIconContent extends Lambda implements Function2 {
    public final int changedFlags;
    public final ModelID modelId;
    public final Modifier modifier;
    public final long tint;

    public ModelIconContent(ModelID modelID, Modifier modifier, long tint, int changedFlags) {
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
        // Setting bit 0 of the saved flags forces the recomposition, so ModelIcon's skip test
        // fails and the icon is drawn again.
        FirmwareUpdateKt.ModelIcon(this.modelId, this.modifier, this.tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
