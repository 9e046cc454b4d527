package adapter

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.model.DeviceUser
import com.evvelix.home.mlhome.R
import com.evvelix.home.mlhome.data.model.enums.UserLockStatus
import com.evvelix.home.mlhome.view.GuestItemView

/**
 * The guests of one lock: a row per guest with the guest's name and access status. A tap on the
 * row calls onItemClick, the row's menu button calls onMenuClick. items is replaced as a whole
 * when the guest list changes (the caller then notifies the adapter).
 */
class GuestsAdapter(
    var items: List<GuestItem>,
    private val onItemClick: (GuestItem) -> Unit,
    private val onMenuClick: (GuestItem) -> Unit,
) : RecyclerView.Adapter<GuestsAdapter.GuestHolder>() {

    /** One guest of the lock deviceId and that guest's status on it. */
    class GuestItem(val deviceUser: DeviceUser, val deviceId: String, val status: UserLockStatus)

    class GuestHolder(view: GuestItemView, val name: TextView, val status: TextView, val menu: ImageButton) :
        RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestHolder {
        val context = parent.context
        val row = GuestItemView(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        val name = TextView(context)
        val status = TextView(context)
        column.addView(name)
        column.addView(status)
        val menu = ImageButton(context)
        menu.setImageResource(android.R.drawable.ic_menu_more)
        row.addView(column)
        row.addView(menu, android.widget.FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END))
        return GuestHolder(row, name, status, menu)
    }

    override fun onBindViewHolder(holder: GuestHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.deviceUser.displayName
        holder.status.setText(when (item.status) {
            UserLockStatus.INVITATION_REQUIRED -> R.string.guest_status_invitation_required
            UserLockStatus.PENDING -> R.string.guest_status_pending
            UserLockStatus.EXPIRED -> R.string.guest_status_expired
            UserLockStatus.ACCEPTED -> R.string.guest_status_accepted
            UserLockStatus.RESTRICTED -> R.string.guest_status_restricted
            UserLockStatus.UNKNOWN -> R.string.guest_status_unknown
        })
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.menu.setOnClickListener { onMenuClick(item) }
    }
}
