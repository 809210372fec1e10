/*
 * Wraps a reflected static inflate method as the two-argument factory that builds a
 * FragmentNotepadBinding from an inflater and an optional parent.
 */
package ru.fendavex.diary.ui.notepad

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.Method
import app.binding.FragmentNotepadBinding

class BindingInflater(private val method: Method) :
    Function2<LayoutInflater, ViewGroup?, FragmentNotepadBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ) = method.invoke(
        null, layoutInflater, group, false
    ) as FragmentNotepadBinding

}
