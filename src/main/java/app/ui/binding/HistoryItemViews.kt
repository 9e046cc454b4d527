package app.ui.binding

import android.view.View
import android.widget.TextView

/**
 * The views of one lock-history row that LockHistoryItemView fills: the day and time labels, and the
 * two views of which exactly one is shown (the event's main information, or its status line).
 */
class HistoryItemViews(
    val root: View,
    val dayText: TextView,
    val timeText: TextView,
    val primaryView: TextView,
    val secondaryView: TextView,
)
