/*
 * Binding-based fragment built on BaseFragment, so it keeps injection and lifecycle logging.
 */
package ru.fendavex.diary.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import ui.ViewBindingHolder

abstract class ViewBindingFragment<T : ViewBinding>(
        factory: (inflater: LayoutInflater, root: ViewGroup?) -> T) : BaseFragment() {

    private val bindingHolder = ViewBindingHolder(factory)

    protected val binding: T
        get() = bindingHolder.getBinding()

    /**
     * This override does not call super, so BaseFragment's onCreateView log entry is skipped.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = bindingHolder.inflate(inflater, container)

    override fun onDestroyView() {
        // Calling super first keeps BaseFragment's onDestroyView log entry, which comes before the
        // holder is cleared.
        super.onDestroyView()
        bindingHolder.clear()
    }
}
