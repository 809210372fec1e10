/*
 * Serves as the page factory for the month pager, turning each page's month date into a new
 * StatMoneyFragment.
 */
package ru.fendavex.diary.ui.stat.money

import androidx.fragment.app.Fragment
import org.joda.time.LocalDate

internal object DateToFragmentFactory : (LocalDate) -> Fragment {
    override fun invoke(date: LocalDate): Fragment {
        return StatMoneyFragment.newInstance(date)
    }
}
