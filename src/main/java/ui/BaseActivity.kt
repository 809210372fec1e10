/*
 * Base activity that applies the theme before creation, logs each lifecycle callback at debug
 * level, and turns the toolbar Up button into a back press.
 */
package ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import logging.Logger
import app.theme.ThemeHelper
import kotlin.jvm.JvmField

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Exposed as a plain field so Java subclasses can read it, and Logger.of receives the concrete
     * activity instance.
     */
    @JvmField
    protected val logger: Logger = Logger.of(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.debug("onCreate")
        // Runs before super.onCreate, so it takes effect before the base class sets up the
        // activity.
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        logger.debug("onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        logger.debug("onPause")
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        logger.debug("onPostCreate")
        super.onPostCreate(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        logger.debug("onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        logger.debug("onResume")
        super.onResume()
    }

    override fun onStart() {
        logger.debug("onStart")
        super.onStart()
    }

    override fun onStop() {
        logger.debug("onStop")
        super.onStop()
    }
}
