package converters;

import com.evvelix.home.mlhome.data.model.enums.ShackleStatus;

/**
 * Reads the shackle status that the locks table stores as ShackleStatus.value.
 */
public final class ShackleStatusConverter {
    private ShackleStatusConverter() {
    }

    /** A value no status has reads as AUTHORIZED_NOT_FOUND, the status of a lock not seen yet. */
    public static ShackleStatus toShackleStatus(int value) {
        for (ShackleStatus status : ShackleStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return ShackleStatus.AUTHORIZED_NOT_FOUND;
    }
}
