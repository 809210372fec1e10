/*
 * Reads promo push intents, whose type extra equals promo, and stores the promo end time in
 * settings.
 */
package app.sync

import android.content.Intent
import app.history.SettingsManager

class PromoIntentHandler(
    private val config: SettingsManager,
) {
    companion object {
        private const val KEY_TYPE = "type"
        private const val TYPE_PROMO = "promo"
        private const val KEY_PROMO_END_SEC = "promo_end"
    }

    fun handlePromoIntent(intent: Intent): Boolean {
        if (isPromoIntent(intent)) {
            intent.extras?.getString(KEY_PROMO_END_SEC)
                ?.toLongOrNull()
                ?.let {
                    // The extra holds seconds and is stored in milliseconds, so 60 becomes 60000;
                    // a missing or non-numeric value returns false.
                    config.setPromoEndDate(it * 1000)
                    return true
                }
        }
        return false
    }

    fun isPromoIntent(intent: Intent): Boolean {
        return intent.extras?.getString(KEY_TYPE) == TYPE_PROMO
    }
}
