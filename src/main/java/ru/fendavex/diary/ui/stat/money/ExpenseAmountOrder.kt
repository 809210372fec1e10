/*
 * Orders group totals by absolute amount, largest first, e.g. -50 before -20.
 */
package ru.fendavex.diary.ui.stat.money

import totals.GroupTotal
import kotlin.math.abs

class ExpenseAmountOrder : Comparator<GroupTotal> {

    override fun compare(o1: GroupTotal, o2: GroupTotal): Int {
        return compareValues(abs(o2.total), abs(o1.total))
    }
}
