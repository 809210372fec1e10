/*
 * Injects dependencies before BaseActivity.onCreate, so the injected fields are already set for
 * subclasses.
 */
package ui

import android.os.Bundle
import dagger.android.AndroidInjection

abstract class InjectedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
