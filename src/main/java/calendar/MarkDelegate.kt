/*
 * Renders Mark entries of a mixed item list as history rows: each row's container gets the view of
 * whatever mark holder the registry returns for the mark's runtime class, plus the formatted mark
 * date. Click and long-click listeners are attached again on every bind, so they capture the mark
 * now at that position.
 */
package calendar

import adapters.DelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import app.diary.helpers.DateUtils
import ru.fendavex.diary.api.Mark
import ui.marks.MarkHolderRegistry

class MarkDelegate(private val registry: MarkHolderRegistry) : DelegateAdapter<List<Any>>() {
    var onMarkClick: ((Mark) -> Unit)? = null
    var onMarkLongClick: ((View, Mark) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = HistoryItemBinding.inflate(inflater, parent, false)
        return MarkViewHolder(binding, parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Mark
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as MarkViewHolder
        val mark = items[position] as Mark
        holder.itemView.setOnClickListener { onMarkClick?.invoke(mark) }
        holder.itemView.setOnLongClickListener {
            onMarkLongClick?.invoke(holder.itemView, mark)
            // Returning true consumes the long press, so a normal click does not also fire.
            true
        }
        viewHolder.bind(mark)
    }

    inner class MarkViewHolder(private val binding: HistoryItemBinding, private val parent: ViewGroup) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Mark) {
            // TODO: Avoid using of `!!`
            val markHolder = registry.holderFor(item.javaClass)!!
            // Recycled holders still contain the previous mark's view, so it is cleared before the
            // view for this mark is added.
            binding.containerView.removeAllViews()
            binding.containerView.addView(markHolder.createView(LayoutInflater.from(itemView.context), parent))
            markHolder.bindMark(item, false, true, null)
            binding.dateView.text = DateUtils.formatLocalDateTime(item.date)
        }
    }

}
