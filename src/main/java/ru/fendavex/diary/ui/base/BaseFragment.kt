/*
 * Base fragment that gets its Dagger dependencies when it is attached and logs each lifecycle
 * callback it overrides before passing it on to the superclass. Through HasAndroidInjector it
 * hands out the injected dispatching injector, so child fragments are injected from this
 * fragment's graph, which needs onAttach to have run first.
 */
package ru.fendavex.diary.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import dagger.android.HasAndroidInjector

import javax.inject.Inject

import logging.Logger

abstract class BaseFragment : Fragment(), HasAndroidInjector {
    @JvmField
    protected val logger = Logger.of(this)

    /**
     * Set by the inject call in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    /**
     * Throws if the fragment is detached, if its activity is not an AppCompatActivity, or if that
     * activity has no support action bar.
     */
    protected val appCompatActionBar: ActionBar
        get() = (activity as AppCompatActivity).supportActionBar!!

    /**
     * Returns the field filled in by onAttach, so a child lookup before attachment fails.
     */
    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onAttach(context: Context) {
        logger.debug("onAttach")
        super.onAttach(context)
        // Injects this fragment's dependencies
        dagger.android.support.AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        logger.debug("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        logger.debug("onActivityCreated")
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger.debug("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        logger.debug("onViewStateRestored")
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onResume() {
        logger.debug("onResume")
        super.onResume()
    }

    override fun onStop() {
        logger.debug("onStop")
        super.onStop()
    }

    override fun onDestroyView() {
        logger.debug("onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        logger.debug("onDestroy")
        super.onDestroy()
    }
}
