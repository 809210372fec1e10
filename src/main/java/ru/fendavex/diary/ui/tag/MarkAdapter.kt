/*
 * Shows marks in a RecyclerView, wrapping each mark's type-specific view from the registry in a
 * shared frame that also shows the time and an icon. getItemViewType must run before
 * onCreateViewHolder for a position, because it records each new mark class in itemTypes and the
 * view type is that list index. onCreateViewHolder maps the index back to a class to pick the
 * holder. When a query is set, binding bolds it in comment and conclusion text.
 */
package ru.fendavex.diary.ui.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.MarkFullViewBinding
import app.diary.helpers.boldText
import app.diary.helpers.DateUtils
import app.diary.helpers.markIconRes
import app.print.MeasureAware

import ui.marks.MarkHolder
import ui.marks.MarkHolderRegistry

import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark

internal class MarkAdapter(
    private val registry: MarkHolderRegistry, private val preview: Boolean
) : RecyclerView.Adapter<MarkAdapter.MarkViewHolder>(), MeasureAware {
    interface OnItemClickListener {
        fun onClick(view: View, mark: Mark)
    }

    interface OnItemLongClickListener {
        fun onLongClick(view: View, mark: Mark)
    }

    private val items = ArrayList<Mark>()
    /**
     * Only grows: setItems never clears it, so a class keeps its view type number across list
     * replacements.
     */
    private val itemTypes = ArrayList<Class<out Mark>>()
    private var measuring = false
    private var itemClickListener: OnItemClickListener? = null
    private var query: String? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    fun getItem(position: Int): Mark = items[position]

    override fun onBindViewHolder(holder: MarkViewHolder, position: Int) {
        val mark = getItem(position)
        holder.bind(mark, measuring)
        // Listeners are read when the click happens, so a listener set after binding still
        // receives it.
        holder.itemView.setOnClickListener { view -> itemClickListener?.onClick(view, mark) }
        holder.itemView.setOnLongClickListener { view ->
            itemLongClickListener?.onLongClick(holder.itemView, mark)
            // Returning true consumes the long press even with no listener, so no ordinary click
            // follows it.
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkViewHolder {
        val type = itemTypes[viewType]
        val markHolder = registry.holderFor(type)
        val binding = MarkFullViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Throws if the registry has no holder for the class.
        return MarkViewHolder(binding, markHolder!!)
    }

    fun setItems(items: List<Mark>?) {
        this.items.clear()
        this.items.addAll(items ?: emptyList())
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: MarkAdapter.OnItemClickListener?) {
        itemClickListener = listener
    }

    fun getQuery(): String? = query

    /**
     * Does not redraw; the new query takes effect only when rows are next bound.
     */
    fun setQuery(query: String?) {
        this.query = query
    }

    fun setOnItemLongClickListener(listener: MarkAdapter.OnItemLongClickListener?) {
        itemLongClickListener = listener
    }

    override fun setMeasuring(enabled: Boolean) {
        measuring = enabled
    }

    override fun getItemCount(): Int = items.size

    // Each mark class gets its own view type, assigned the first time it is seen.
    override fun getItemViewType(position: Int): Int {
        val mark = getItem(position)
        if (mark.javaClass !in itemTypes) {
            itemTypes += mark.javaClass
        }
        // For example, if the first two rows hold marks of different classes, they get types 0 and
        // 1, and a later row of the first class gets 0 again.
        return itemTypes.indexOf(mark.javaClass)
    }

    inner class MarkViewHolder(
        private val binding: MarkFullViewBinding, private val markHolder: MarkHolder
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The mark-specific view is built once per holder. This works because rows with the same
         * view type always hold marks of the same class.
         */
        init {
            binding.containerView.addView(
                markHolder.createView(LayoutInflater.from(binding.root.context), binding.containerView)
            )
        }

        fun bind(item: Mark, measuring: Boolean) {
            binding.timeView.text = DateUtils.formatLocalDateTime(item.date)
            binding.markIconView.setImageResource(item.javaClass.markIconRes())
            markHolder.bindMark(item, measuring, preview, query)
            if (query != null) {
                highlightTextViews(binding.containerView)
            }
        }

        /**
         * Walks the view tree depth-first, so a matching TextView nested at any depth is bolded.
         */
        private fun highlightTextViews(view: ViewGroup) {
            (0 until view.childCount).map { view.getChildAt(it) }.forEach {
                if (it is TextView && (it.id == R.id.comment || it.id == R.id.conclusion)) {
                    it.text = it.text.boldText(query)
                }
                if (it is ViewGroup) {
                    highlightTextViews(it)
                }
            }
        }
    }
}
