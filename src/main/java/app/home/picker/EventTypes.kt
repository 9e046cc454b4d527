/*
 * Binds a fixed list of history events to rows built in code. onCreateViewHolder makes a vertical
 * LockHistoryItemView holding four TextViews. onBindViewHolder lets the row fill itself from the
 * event, hides the day label when showDay is false, then writes the text from describe into the
 * main line or the status line. getItemViewType picks that line by whether EventType.fromInt knows
 * the event's type, and onBindViewHolder asks getItemViewType again, so both follow one rule.
 */
package app.home.picker

import android.content.Context
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.TimeZone
import app.api.model.LockHistoryEvent
import app.api.model.MLTimeZone
import app.ui.binding.HistoryItemViews
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.converters.DateTimeConverter
import com.evvelix.home.mlhome.data.model.enums.EventType
import com.evvelix.home.mlhome.view.LockHistoryItemView

/**
 * The lock-history list: one row per event, its day and date (LockHistoryItemView) and what happened at what
 * time of day, in the event's own zone (and who did it, when the server names them). An event whose type is
 * known shows it in its main line; one whose type has no EventType entry shows a plain "lock event" in its
 * status line. The history screen shows the day label of every row; the lock card (showDay false) does not.
 */
class EventTypes(
    private val events: List<LockHistoryEvent>,
    private val showDay: Boolean,
    private val timeZones: List<MLTimeZone>,
) : RecyclerView.Adapter<EventTypes.EventHolder>() {

    /**
     * EVENT and STATUS reach RecyclerView as their ordinals, 0 and 1; onCreateViewHolder ignores
     * viewType, so both build the same row.
     */
    enum class ViewType { EVENT, STATUS }

    class EventHolder(val itemView: LockHistoryItemView, val views: HistoryItemViews) :
        RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = events.size

    /**
     * An event whose type number EventType.fromInt maps to null becomes a STATUS row.
     */
    override fun getItemViewType(position: Int): Int =
        if (EventType.fromInt(events[position].eventType) == null) ViewType.STATUS.ordinal else ViewType.EVENT.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val row = LockHistoryItemView(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The four views are added as day, time, main, status, which is their order from top to
        // bottom in the row.
        val views = HistoryItemViews(TextView(parent.context), TextView(parent.context), TextView(parent.context), TextView(parent.context))
        row.addView(views.dayText)
        row.addView(views.timeText)
        row.addView(views.primaryView)
        row.addView(views.secondaryView)
        return EventHolder(row, views)
    }

    /**
     * Visibility is set both ways on every bind, because a recycled row still has the previous
     * event's state.
     */
    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = events[position]
        // bindItem runs first, so the text set below replaces whatever it put in the main or
        // status line.
        holder.itemView.bindItem(holder.views, event)
        holder.views.dayText.visibility = if (showDay) android.view.View.VISIBLE else android.view.View.GONE
        val status = getItemViewType(position) == ViewType.STATUS.ordinal
        val text = describe(holder.itemView.context, event)
        if (status) {
            holder.views.secondaryView.text = text
        } else {
            holder.views.primaryView.text = text
        }
        // setViewState is told whether this is a status row only after the text is in place.
        LockHistoryItemView.setViewState(holder.views, status)
    }

    /** What happened ("Unlocked with Bluetooth"), by whom when named, at what time of day in the event's zone. */
    private fun describe(context: Context, event: LockHistoryEvent): String {
        val type = EventType.fromInt(event.eventType)
        // The five secondary-code unlocks share one string with the code's number: the type's
        // value minus UNLOCK_SECONDARY_CODE_1's value plus one, so UNLOCK_SECONDARY_CODE_1 gives 1
        // and each later code counts up from it by its value gap.
        var text = if (type == EventType.UNLOCK_SECONDARY_CODE_1 || type == EventType.UNLOCK_SECONDARY_CODE_2 ||
            type == EventType.UNLOCK_SECONDARY_CODE_3 || type == EventType.UNLOCK_SECONDARY_CODE_4 ||
            type == EventType.UNLOCK_SECONDARY_CODE_5) {
            context.getString(R.string.history_unlock_secondary_code, type.value - EventType.UNLOCK_SECONDARY_CODE_1.value + 1)
        } else {
            context.getString(words(type))
        }
        // When the server names an actor, history_event_actor combines it with the text; a null
        // actorName leaves the text as it is.
        event.actorName?.let { text = context.getString(R.string.history_event_actor, text, it) }
        // When parseFlexibleDate returns null, the text is returned without a time.
        val occurred = DateTimeConverter.DateFormatUtils.parseFlexibleDate(event.occurredOn) ?: return text
        // Uses the device's 12- or 24-hour time format set to the event's own zone, so an event at
        // 14:05 UTC in a zone at UTC+2 shows as 16:05; a zone ID that TimeZone does not know falls
        // back to GMT.
        val time = DateFormat.getTimeFormat(context).apply { timeZone = TimeZone.getTimeZone(event.timeZone) }.format(occurred)
        return context.getString(R.string.history_event_time, text, time)
    }

    /** The words of an event [type] (the secondary codes aside); a type without an entry is a plain lock event. */
    private fun words(type: EventType?): Int = when (type) {
        EventType.UNLOCK_BLUETOOTH -> R.string.history_unlock_bluetooth
        EventType.UNLOCK_PRIMARY_CODE -> R.string.history_unlock_primary_code
        // Temporary-code and configurable temporary-code unlocks show the same words.
        EventType.UNLOCK_TEMPORARY_CODE, EventType.UNLOCK_CONFIGURABLE_TEMP_CODE -> R.string.history_unlock_temporary_code
        EventType.UNLOCK_MASTER_CODE -> R.string.history_unlock_master_code
        EventType.LOCK_OPENED -> R.string.history_lock_opened
        EventType.RELOCK_AUTOMATIC -> R.string.history_relock_automatic
        EventType.SHACKLE_UNLOCKED_BLUETOOTH -> R.string.history_shackle_unlocked_bluetooth
        EventType.SHACKLE_UNLOCKED_PRIMARY_CODE -> R.string.history_shackle_unlocked_primary_code
        EventType.SHACKLE_UNLOCKED_BACKUP_MASTER_CODE -> R.string.history_shackle_unlocked_master_code
        EventType.SHACKLE_REMOVED -> R.string.history_shackle_removed
        EventType.SHACKLE_AUTOMATIC_RELOCK -> R.string.history_shackle_relock_automatic
        EventType.INVALID_PASSCODE -> R.string.history_invalid_passcode
        EventType.FIRMWARE_UPDATE_COMPLETED -> R.string.history_firmware_update_completed
        EventType.DEVICE_LOCKOUT -> R.string.history_device_lockout
        EventType.INVALID_WIRELESS_NOT_PERMITTED -> R.string.history_invalid_wireless
        EventType.TIME_STOPPED -> R.string.history_time_stopped
        EventType.TIME_WRITTEN -> R.string.history_time_written
        EventType.TEMPORARY_CODE_VIEWED -> R.string.history_temporary_code_viewed
        EventType.TEMPORARY_CODE_SHARED_EMAIL -> R.string.history_temporary_code_shared_email
        EventType.TEMPORARY_CODE_SHARED_SMS -> R.string.history_temporary_code_shared_sms
        EventType.DEVICE_ACTIVATED -> R.string.history_device_activated
        EventType.DEVICE_DEACTIVATED -> R.string.history_device_deactivated
        EventType.SECONDARY_CODE_CHANGED -> R.string.history_secondary_code_changed
        EventType.SECONDARY_CODE_DELETED -> R.string.history_secondary_code_deleted
        EventType.TIME_ZONE_CHANGED -> R.string.history_time_zone_changed
        EventType.LOCK_CLOSED -> R.string.history_lock_closed
        EventType.WIRELESS_LOCK_PRIMARY -> R.string.history_wireless_lock_primary
        EventType.KEYPAD_LOCKED -> R.string.history_keypad_locked
        EventType.THUMBTURN_LOCKED -> R.string.history_thumbturn_locked
        EventType.THUMBTURN_UNLOCKED -> R.string.history_thumbturn_unlocked
        EventType.TAMPER_SENSOR_ACTIVATED -> R.string.history_tamper_sensor_activated
        EventType.TAMPER_SENSOR_CLEARED -> R.string.history_tamper_sensor_cleared
        EventType.FACTORY_RESET_COMPLETED -> R.string.history_factory_reset_completed
        else -> R.string.history_event_unknown
    }
}
