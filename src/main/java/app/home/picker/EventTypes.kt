package app.home.picker

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LockHistoryEvent
import app.api.model.MLTimeZone
import app.ui.binding.HistoryItemViews
import com.evvelix.home.mlhome.data.model.enums.EventType
import com.evvelix.home.mlhome.view.LockHistoryItemView

/**
 * The lock-history list: one row per event, its day and time in the event's own zone. An event whose
 * type is known shows who did it; one whose type has no EventType entry shows its status line (the
 * time zone it was reported in). The history screen shows the day label of every row; the lock
 * card (showDay false) shows times only.
 */
class EventTypes(
    private val events: List<LockHistoryEvent>,
    private val showDay: Boolean,
    private val timeZones: List<MLTimeZone>,
) : RecyclerView.Adapter<EventTypes.EventHolder>() {

    enum class ViewType { EVENT, STATUS }

    class EventHolder(val itemView: LockHistoryItemView, val views: HistoryItemViews) :
        RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = events.size

    override fun getItemViewType(position: Int): Int =
        if (EventType.fromInt(events[position].eventType) == null) ViewType.STATUS.ordinal else ViewType.EVENT.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val row = LockHistoryItemView(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val views = HistoryItemViews(TextView(parent.context), TextView(parent.context), TextView(parent.context), TextView(parent.context))
        row.addView(views.dayText)
        row.addView(views.timeText)
        row.addView(views.primaryView)
        row.addView(views.secondaryView)
        return EventHolder(row, views)
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = events[position]
        holder.itemView.bindItem(holder.views, event)
        holder.views.dayText.visibility = if (showDay) android.view.View.VISIBLE else android.view.View.GONE
        val status = getItemViewType(position) == ViewType.STATUS.ordinal
        if (status) {
            val zone = timeZones.firstOrNull { it.timeZone == event.timeZone }
            holder.views.secondaryView.text = zone?.nameEn ?: event.timeZone
        } else {
            holder.views.primaryView.text = event.actorName
        }
        LockHistoryItemView.setViewState(holder.views, status)
    }
}
