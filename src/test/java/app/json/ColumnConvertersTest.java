/*
 * Checks the three column converters on their own: a string list survives the StringListConverter
 * toJson2/fromJson round trip, a JSON object parses into a Boolean map that keeps explicit false
 * values, and ShackleStatus ints map back to their enum constants.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evvelix.home.mlhome.data.model.enums.ShackleStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/** The converters behind the lock columns: pending acks (a JSON list), permissions (a JSON map), the shackle status (its value). */
public class ColumnConvertersTest {
    @Test
    public void listsAndMapsComeBackFromTheirColumns() {
        ArrayList<String> acks = new ArrayList<>(Arrays.asList("h1", "h2"));
        // Equality after the round trip shows that both order and element count are kept, so "h1"
        // must come back first.
        assertEquals(acks, StringListConverter.fromJson(StringListConverter.toJson2(acks)));

        Map<String, Boolean> permissions = BooleanMapConverter.parseBooleanMap("{\"BluetoothUnlockPrimary\":true,\"ViewPrimaryCode\":false}");
        assertTrue(permissions.get("BluetoothUnlockPrimary"));
        assertEquals(Boolean.FALSE, permissions.get("ViewPrimaryCode"));
    }

    @Test
    public void shackleStatusIsReadByItsValue() {
        for (ShackleStatus status : ShackleStatus.values()) {
            assertEquals(status, LockModeConverter.toShackleStatus(status.getValue()));
        }
        // 12 is not any status's value, so the converter throws instead of falling back to some
        // default status.
        assertThrows(IllegalArgumentException.class, () -> LockModeConverter.toShackleStatus(12));
    }
}
