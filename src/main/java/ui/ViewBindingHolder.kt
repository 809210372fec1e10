/*
 * Keeps a view binding made by the given factory from inflate until clear. inflate replaces any
 * earlier binding, and getBinding throws NullPointerException outside that span.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class ViewBindingHolder<T : ViewBinding>(
    private val factory: (LayoutInflater, ViewGroup?) -> T
) {

    private var binding: T? = null

    fun inflate(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = factory(inflater, container)
        return binding!!.root
    }

    fun clear() {
        binding = null
    }

    fun getBinding(): T = binding!!
}
