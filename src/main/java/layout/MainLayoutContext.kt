/*
 * Holds the current mode in a MutableStateFlow that is seeded from the settings when this object
 * is built. Each change is written to both the settings and the flow, so collectors see it now and
 * the settings keep it for later.
 */
package layout

import app.history.SettingsManager
import app.history.ViewMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The month screen's mode (calendar or timeline), kept in the settings. One instance serves every
 * month page, so a switch on one page reaches the others.
 */
class MainLayoutContext(private val config: SettingsManager) {

    /**
     * The settings are read only here, at construction.
     */
    private val mainLayout = MutableStateFlow(config.mainLayout)

    /**
     * Saves the mode and tells the collectors; setting the current mode again emits nothing.
     */
    fun setMainLayout(mode: ViewMode) {
        // The mode is saved before it is emitted, so a collector that reads the settings on
        // emission finds the new mode.
        config.mainLayout = mode
        mainLayout.value = mode
    }

    /**
     * Emits the current mode at once, then each change.
     */
    fun observeMainLayout(): Flow<ViewMode> = mainLayout
}
