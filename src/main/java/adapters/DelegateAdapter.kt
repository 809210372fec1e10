/*
 * Contract for one row kind: isForViewType picks the positions it owns, onCreateViewHolder makes a
 * holder, and onBindViewHolder fills it from the item list.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row of a DelegateRecyclerView: it says which items it shows, makes their holders
 * and binds them. T is the type of the whole item list.
 */
abstract class DelegateAdapter<T> {

    /**
     * Receives the whole list, not one item, so the test may look at items beyond position.
     */
    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder)
}
