/*
 * Invokes a reflectively found static inflate method with attachToRoot false and casts the result
 * to FragmentStatTaskBinding, serving as the task fragment's binding factory.
 */
package ru.fendavex.diary.ui.stat.task

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentStatTaskBinding
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

class TaskBindingInflater(private val method: Method) : (LayoutInflater, ViewGroup?) -> ViewBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return method(null, layoutInflater, parent, false) as FragmentStatTaskBinding
    }
}
