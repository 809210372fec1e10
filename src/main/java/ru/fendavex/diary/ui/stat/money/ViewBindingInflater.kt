/*
 * Adapts the reflected static inflate method to a function type, calling it with a null receiver
 * and false so the inflated view is not attached.
 */
package ru.fendavex.diary.ui.stat.money

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentStatMoneyBinding
import java.lang.reflect.Method

internal class ViewBindingInflater(
    private val method: Method
) : (LayoutInflater, ViewGroup?) -> FragmentStatMoneyBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): FragmentStatMoneyBinding =
        method.invoke(null, layoutInflater, viewGroup, false) as FragmentStatMoneyBinding
}
