package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.model.VHClientInfo

/**
 * The devices (clients) signed in to the account: a row per client with its display name and user
 * name; the client whose user name is currentUName (this device) is shown in bold. A tap calls onClick, a
 * long press calls onRemove (the caller asks before removing).
 */
class AccountPickerAdapter(
    private val clients: List<VHClientInfo>,
    private val currentUName: String,
    private val onClick: (VHClientInfo) -> Unit,
    private val onRemove: (VHClientInfo) -> Unit,
) : RecyclerView.Adapter<AccountPickerAdapter.ClientHolder>() {

    class ClientHolder(view: LinearLayout, val name: TextView, val detail: TextView) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = clients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = TextView(parent.context)
        val detail = TextView(parent.context)
        row.addView(name)
        row.addView(detail)
        return ClientHolder(row, name, detail)
    }

    override fun onBindViewHolder(holder: ClientHolder, position: Int) {
        val client = clients[position]
        holder.name.text = client.displayName
        holder.detail.text = client.userName
        holder.name.setTypeface(null, if (client.userName == currentUName) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setOnClickListener { onClick(client) }
        holder.itemView.setOnLongClickListener {
            onRemove(client)
            true
        }
    }
}
