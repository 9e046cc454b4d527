package app.ui.binding

import android.widget.TextView

/**
 * The views of one lock-history row that LockHistoryItemView fills: the day and time labels, and the
 * two views of which exactly one is shown (the event's main information, or its status line).
 */
class HistoryItemViews(
    val dayText: TextView,
    val timeText: TextView,
    val primaryView: TextView,
    val secondaryView: TextView,
)
