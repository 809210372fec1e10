/*
 * Dialog fragment that builds its content from a view binding made by the factory passed to the
 * constructor, much like the bottom-sheet variant but based on AppCompatDialogFragment.
 */
package ru.fendavex.diary.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import androidx.viewbinding.ViewBinding
import ui.ViewBindingHolder

abstract class ViewBindingDialogFragment<T : ViewBinding>(
        factory: (inflater: LayoutInflater, root: ViewGroup?) -> T) : AppCompatDialogFragment() {

    private val bindingHolder = ViewBindingHolder(factory)

    protected val binding: T
        get() = bindingHolder.getBinding()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = bindingHolder.inflate(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared only after the superclass destroys the view, the same order as the other binding
        // bases.
        bindingHolder.clear()
    }
}
