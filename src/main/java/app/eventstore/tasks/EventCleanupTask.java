/*
 * Holds three untyped captured values whose meaning depends on which of its three interfaces calls
 * it. As an event-store function it runs a cleanup against the database passed in. As a background
 * job it passes a GATT characteristic to GattCallback.processCharacteristic. As a popup-menu
 * listener it forwards the click to LockDetailFragment.onLockMenuItemClick. The constructor
 * arguments must be in the order the chosen method casts them, or the cast throws
 * ClassCastException when the method is called.
 */
package app.eventstore.tasks;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evvelix.home.mlhome.data.model.Lock;
import com.evvelix.home.mlhome.fragment.LockDetailFragment;
import com.evvelix.home.mlhome.fragment.LockDetailFragment$showMenu$lockItemClickHandler$1;
import com.evvelix.mlbluetoothsdk.producttools.GattCallback;
import com.evvelix.mlbluetoothsdk.utility.AsyncJob;

import metrics.DropReport;

/**
 * Shared callback holder; what the captured arguments are depends on the
 * interface through which it is invoked.
 */
public final class EventCleanupTask
implements EventStore.Function,
PopupMenu.OnMenuItemClickListener,
AsyncJob.OnBackgroundJob {
    public final Object first;
    public final Object second;
    public final Object third;

    public EventCleanupTask(Object object, Object object2, Object object3) {
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    /**
     * First executes the statement held in second, then reads each row of the query held in third.
     * Each row is a count in column 0 and a transport name in column 1, recorded as dropped with
     * MAX_RETRIES_REACHED. The delete comes last, so a query that counts over-limit events still
     * sees them; after the delete it would report nothing.
     */
    @Override
    public final Object apply(Object object) {
        EventStore eventStore = (EventStore)this.first;
        String string = (String)this.second;
        String string2 = (String)this.third;
        SQLiteDatabase database = (SQLiteDatabase)object;
        database.compileStatement(string).execute();
        Cursor cursor = database.rawQuery(string2, null);
        try {
            while (cursor.moveToNext()) {
                int n = cursor.getInt(0);
                String transportName = cursor.getString(1);
                eventStore.recordDroppedEvents(n, DropReport.Reason.MAX_RETRIES_REACHED, transportName);
            }
        }
        finally {
            // Closing in finally releases the cursor even if recordDroppedEvents throws partway
            // through the rows.
            cursor.close();
        }
        // Events that reached the retry limit are removed.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        // The cleanup has no result value, so callers receive null.
        return null;
    }

    @Override
    public final void doOnBackground() {
        GattCallback gattCallback = (GattCallback)this.first;
        BluetoothGatt bluetoothGatt = (BluetoothGatt)this.second;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic)this.third;
        GattCallback.processCharacteristic(bluetoothGatt, bluetoothGattCharacteristic, gattCallback);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return LockDetailFragment.onLockMenuItemClick(
            (LockDetailFragment)this.first,
            (Lock)this.second,
            (LockDetailFragment$showMenu$lockItemClickHandler$1)this.third,
            menuItem
        );
    }
}
