/*
 * Formats money amounts for display using one process-wide currency held in
 * CurrencyUtils.currency. Each call to formatCurrency builds a fresh NumberFormat from the default
 * locale, so a locale change shows on the next call. It then overrides that format's currency and
 * fraction digits. The Double extension only forwards to it.
 */
package app.diary.helpers

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyUtils {

    /**
     * The currency amounts are shown in. It starts as the default locale's currency (US dollar
     * when the locale names no country); DiaryApp copies the currency setting here at start.
     */
    @JvmStatic
    var currency: Currency = defaultCurrency()

    /**
     * Number style of the default locale with the symbol of currency, e.g. "$1,234.50" or
     * "-1 234,50 ₽".
     */
    @JvmStatic
    fun formatCurrency(amount: Double): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = currency
        // defaultFractionDigits is -1 for currencies without a minor unit, so it is raised to 0.
        // The yen gives 0 digits and the dollar 2.
        format.minimumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        format.maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        return format.format(amount)
    }

    /**
     * Currency.getInstance(Locale) throws IllegalArgumentException for a locale without a country,
     * which the catch turns into the fixed fallback.
     */
    private fun defaultCurrency(): Currency {
        return try {
            Currency.getInstance(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            Currency.getInstance("USD")
        }
    }
}

fun Double.formatCurrency(): String = CurrencyUtils.formatCurrency(this)
