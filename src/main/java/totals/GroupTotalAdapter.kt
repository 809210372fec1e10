/*
 * Shows a list of tag totals as two-line rows. setItems replaces the whole list and redraws it,
 * and each bound row puts the tag and its count above the formatted total.
 */
package totals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.diary.helpers.formatCurrency

/**
 * Rows of tag totals: the tag and its entry count, then the total as money.
 */
class GroupTotalAdapter : RecyclerView.Adapter<GroupTotalAdapter.TotalViewHolder>() {

    private val items = ArrayList<GroupTotal>()

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again.
     */
    fun setItems(items: List<GroupTotal>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_2, parent, false)
        return TotalViewHolder(view)
    }

    override fun onBindViewHolder(holder: TotalViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class TotalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(android.R.id.text1)
        private val totalView: TextView = view.findViewById(android.R.id.text2)

        fun bind(item: GroupTotal) {
            // A tag "#food" with 3 entries reads "#food (3)".
            nameView.text = "${item.name} (${item.count})"
            totalView.text = item.total.formatCurrency()
        }
    }
}
