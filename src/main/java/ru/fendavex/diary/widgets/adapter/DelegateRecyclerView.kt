package ru.fendavex.diary.widgets.adapter

import adapters.DelegateAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads

/**
 * A list of mixed items. Each item is shown by the first delegate, in the order they were added,
 * that accepts it.
 */
class DelegateRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val delegates = mutableListOf<DelegateAdapter<List<Any>>>()

    private var items: List<Any> = emptyList()

    private val delegateAdapter = object : Adapter<ViewHolder>() {

        // The view type is the index of the delegate, so holders are made and bound by the same
        // one.
        override fun getItemViewType(position: Int): Int {
            val index = delegates.indexOfFirst { it.isForViewType(items, position) }
            check(index >= 0) { "No delegate for ${items[position].javaClass.name}" }
            return index
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            delegates[viewType].onCreateViewHolder(parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            delegates[holder.itemViewType].onBindViewHolder(items, position, holder)
        }

        override fun getItemCount(): Int = items.size
    }

    init {
        // The layout may name a layout manager; without one the list is vertical.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
        adapter = delegateAdapter
    }

    fun addDelegate(delegate: DelegateAdapter<List<Any>>) {
        delegates.add(delegate)
        delegateAdapter.notifyDataSetChanged()
    }

    fun setItems(items: List<Any>) {
        this.items = items
        delegateAdapter.notifyDataSetChanged()
    }
}
