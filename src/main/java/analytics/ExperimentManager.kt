/*
 * Resolves which variant of an experiment applies and reports its first activation: activate takes
 * the variant from fetchVariant and, if the preferences flag for that experiment is still unset,
 * sets it, records the variant as a user property and sends an activation event.
 */
package analytics

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.random.Random

class ExperimentManager(context: Context) {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    fun activate(experiment: String): String? {
        // No variant means null and no flag, so a later call can still activate.
        val variant = fetchVariant(experiment) ?: return null
        if (!isActivated(experiment)) {
            markActivated(experiment)
            AnalyticsHub.setUserProperty(AnalyticsHub.AbGroupProperty(experiment, variant))
            AnalyticsHub.sendEvent(AnalyticsHub.ExpActivatedEvent(experiment))
        }
        return variant
    }

    // The main layout variant is picked locally at random instead of coming from remote config.
    fun fetchVariant(experiment: String): String? = if (experiment == "main_layout") {
        if (Random.nextBoolean()) "calendar" else "timeline"
    } else {
        // Missing keys read as empty strings and become null below.
        remoteConfig.getString("exp_$experiment")
    }.takeIf { result -> result.isNotEmpty() }

    private fun isActivated(experiment: String): Boolean = prefs.getBoolean("exp_activated$experiment", false)

    private fun markActivated(experiment: String) {
        prefs.edit().putBoolean("exp_activated$experiment", true).apply()
    }
}
