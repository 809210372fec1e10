/*
 * Expands a recurrence rule into the days it falls on within a range. Each query parses the text
 * afresh into a Rule. It then walks periods of the rule's frequency, starting from the period that
 * holds the start. periodStart places each period, expandPeriod lists its candidate days through
 * daysOfMonth, daysOfYear, weekdaysIn and selectPositions, and datesBetween filters them against
 * the start, UNTIL, COUNT, the range and EXDATE. No state is kept between calls beyond the
 * constant tables.
 */
package recurrence

import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Weeks
import org.joda.time.format.DateTimeFormat

/**
 * The days a recurrence falls on, from its rule text (Recurrence.extraRule) and its start day.
 *
 * The text holds an RFC 5545 RRULE, with or without the "RRULE:" name, e.g.
 * "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,TH;UNTIL=20241231", and may have further lines
 * "EXDATE;VALUE=DATE:20240101,20240108" naming days taken out. Days are whole dates: times in
 * UNTIL or EXDATE values are ignored.
 *
 * Supported: FREQ DAILY, WEEKLY, MONTHLY and YEARLY; INTERVAL, COUNT, UNTIL, BYDAY (with ordinals
 * such as 2TU or -1FR for MONTHLY and YEARLY), BYMONTHDAY, BYMONTH, BYSETPOS and WKST. Parts
 * about the time of day are ignored; any other part, or another FREQ, throws
 * IllegalArgumentException.
 *
 * The start day is an occurrence only when the rule matches it. A day removed by EXDATE still
 * counts towards COUNT, so taking one day out does not add another at the end.
 */
object RecurrenceDates {

    /**
     * Receives only the first eight characters that parseDay passes it, so times and a trailing Z
     * never reach it.
     */
    private val dateFormat = DateTimeFormat.forPattern("yyyyMMdd")

    /**
     * Maps the two-letter weekday codes to Joda's numbering, Monday 1 to Sunday 7, which is what
     * LocalDate.dayOfWeek returns.
     */
    private val weekdays = mapOf(
        "MO" to DateTimeConstants.MONDAY,
        "TU" to DateTimeConstants.TUESDAY,
        "WE" to DateTimeConstants.WEDNESDAY,
        "TH" to DateTimeConstants.THURSDAY,
        "FR" to DateTimeConstants.FRIDAY,
        "SA" to DateTimeConstants.SATURDAY,
        "SU" to DateTimeConstants.SUNDAY
    )

    /**
     * Accepted by parse and then given no effect, since every occurrence is a whole day.
     */
    private val ignoredParts = setOf("BYHOUR", "BYMINUTE", "BYSECOND")

    /**
     * LocalDate is Comparable to any ReadablePartial, which Kotlin's sorted() does not accept.
     */
    private val byDate = Comparator<LocalDate> { a, b -> a.compareTo(b) }

    private enum class Frequency { DAILY, WEEKLY, MONTHLY, YEARLY }

    /**
     * One BYDAY entry: the weekday (Joda numbering) and its ordinal, 0 for every such weekday.
     */
    private class WeekdayNum(val ordinal: Int, val weekday: Int)

    /**
     * An absent list part is an empty list, an absent COUNT or UNTIL is null, and weekStart
     * defaults to Monday.
     */
    private class Rule(
        val frequency: Frequency,
        val interval: Int,
        val count: Int?,
        val until: LocalDate?,
        val byDay: List<WeekdayNum>,
        val byMonthDay: List<Int>,
        val byMonth: List<Int>,
        val bySetPos: List<Int>,
        val weekStart: Int,
        val exdates: Set<LocalDate>
    )

    /**
     * Parses the rule on every call, so testing many days one at a time repeats the parse, while
     * one datesBetween over the span parses once.
     */
    fun occursOn(rule: String, start: LocalDate, date: LocalDate): Boolean {
        return datesBetween(rule, start, date, date).isNotEmpty()
    }

    /**
     * The days from `from` to `to`, both included, in order.
     */
    fun datesBetween(rule: String, start: LocalDate, from: LocalDate, to: LocalDate): List<LocalDate> {
        // Parsing comes before the range check, so a malformed rule throws even when the range is
        // empty.
        val parsed = parse(rule)
        val result = ArrayList<LocalDate>()
        // The result is empty when the range is reversed or ends before the series starts.
        if (to.isBefore(from) || to.isBefore(start)) {
            return result
        }
        // The walk stops at the earlier of UNTIL and to, and the UNTIL day itself can still occur.
        val last = if (parsed.until != null && parsed.until.isBefore(to)) parsed.until else to

        // COUNT needs every occurrence from the start; without it the walk may begin near from.
        var period = if (parsed.count == null) firstPeriodNear(parsed, start, from) else 0
        // Numbers every occurrence on or after the start, including days before from and days in
        // EXDATE. For example, COUNT=3 with the second day in EXDATE yields only the first and the
        // third.
        var counted = 0
        // Periods come in ascending order and each one's days are sorted, so the first day past
        // last ends the whole walk. The loop test only catches a period that begins after last.
        while (!periodStart(parsed, start, period).isAfter(last)) {
            for (day in expandPeriod(parsed, start, period)) {
                // Days of the first period that fall before the start are neither results nor
                // counted; DAILY, whose period is a single day, has none.
                if (day.isBefore(start)) {
                    continue
                }
                if (day.isAfter(last)) {
                    return result
                }
                counted++
                if (parsed.count != null && counted > parsed.count) {
                    return result
                }
                // Days before from still counted above, so COUNT stays exact when the walk had to
                // begin at period 0.
                if (!day.isBefore(from) && day !in parsed.exdates) {
                    result.add(day)
                }
            }
            period++
        }
        return result
    }

    /**
     * Reads the text line by line. Blank and DTSTART lines are skipped and EXDATE lines add their
     * days. A line starting "RRULE:" or holding "FREQ=" becomes the rule, and when several do, the
     * last one wins. Any other line throws.
     */
    private fun parse(text: String): Rule {
        var rulePart: String? = null
        val exdates = HashSet<LocalDate>()
        for (rawLine in text.lines()) {
            val line = rawLine.trim()
            val upper = line.uppercase()
            when {
                line.isEmpty() -> {}
                upper.startsWith("EXDATE") -> {
                    // Only what follows the first colon is read, so parameters such as VALUE=DATE
                    // are passed over, and an EXDATE line without a colon adds nothing.
                    line.substringAfter(':', "").split(',')
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                        .forEach { exdates.add(parseDay(it)) }
                }
                upper.startsWith("RRULE:") -> rulePart = line.substring("RRULE:".length)
                // The start of the series is the start argument, not a DTSTART line.
                upper.startsWith("DTSTART") -> {}
                upper.contains("FREQ=") -> rulePart = line
                else -> throw IllegalArgumentException("Unknown line in rule: $line")
            }
        }
        // Parts become a name-to-value map: a repeated name keeps its last value, and a part
        // without '=' gets an empty value.
        val parts = (rulePart ?: throw IllegalArgumentException("No FREQ in rule: $text"))
            .split(';')
            .filter { it.isNotBlank() }
            .associate { part ->
                val name = part.substringBefore('=').trim().uppercase()
                val value = part.substringAfter('=', "").trim()
                name to value
            }

        var frequency: Frequency? = null
        var interval = 1
        var count: Int? = null
        var until: LocalDate? = null
        var byDay = emptyList<WeekdayNum>()
        var byMonthDay = emptyList<Int>()
        var byMonth = emptyList<Int>()
        var bySetPos = emptyList<Int>()
        var weekStart = DateTimeConstants.MONDAY
        for ((name, value) in parts) {
            when (name) {
                "FREQ" -> frequency = try {
                    // Turns an unknown frequency such as HOURLY into an error that names the
                    // value.
                    Frequency.valueOf(value.uppercase())
                } catch (e: IllegalArgumentException) {
                    throw IllegalArgumentException("Unsupported FREQ: $value")
                }
                "INTERVAL" -> interval = value.toInt()
                "COUNT" -> count = value.toInt()
                "UNTIL" -> until = parseDay(value)
                "BYDAY" -> byDay = splitList(value).map { parseWeekdayNum(it) }
                "BYMONTHDAY" -> byMonthDay = splitList(value).map { it.toInt() }
                "BYMONTH" -> byMonth = splitList(value).map { it.toInt() }
                "BYSETPOS" -> bySetPos = splitList(value).map { it.toInt() }
                "WKST" -> weekStart = weekdays[value.uppercase()]
                    ?: throw IllegalArgumentException("Unknown WKST: $value")
                in ignoredParts -> {}
                else -> throw IllegalArgumentException("Unsupported rule part: $name")
            }
        }
        // The checks run after every part is read, so the order of parts in the text does not
        // matter. A non-number in INTERVAL, COUNT, BYMONTHDAY, BYMONTH or BYSETPOS has already
        // thrown NumberFormatException, which is itself an IllegalArgumentException.
        require(frequency != null) { "No FREQ in rule: $text" }
        require(interval >= 1) { "INTERVAL must be positive: $interval" }
        require(count == null || count >= 0) { "COUNT must not be negative: $count" }
        // Zero, and anything beyond 31 either way, names no day of any month.
        require(byMonthDay.all { it != 0 && it in -31..31 }) { "Bad BYMONTHDAY: $byMonthDay" }
        require(byMonth.all { it in 1..12 }) { "Bad BYMONTH: $byMonth" }
        require(bySetPos.all { it != 0 }) { "Bad BYSETPOS: $bySetPos" }
        return Rule(frequency, interval, count, until, byDay, byMonthDay, byMonth, bySetPos, weekStart, exdates)
    }

    /**
     * Empty items, as in "MO,,TU" or after a trailing comma, are dropped.
     */
    private fun splitList(value: String): List<String> =
        value.split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * "20240131", "20240131T090000" and "20240131T090000Z" all give 31 January 2024.
     */
    private fun parseDay(value: String): LocalDate {
        // Shorter text cannot hold yyyyMMdd; eight characters that are not a valid date make Joda
        // throw IllegalArgumentException.
        require(value.length >= 8) { "Bad date: $value" }
        return dateFormat.parseLocalDate(value.substring(0, 8))
    }

    /**
     * "MO" is every Monday, "2TU" the second Tuesday, "-1FR" the last Friday.
     */
    private fun parseWeekdayNum(value: String): WeekdayNum {
        val upper = value.uppercase()
        // The weekday code is the last two letters; the rest is the ordinal, with an optional
        // sign.
        val weekday = weekdays[upper.takeLast(2)] ?: throw IllegalArgumentException("Bad BYDAY: $value")
        val ordinalText = upper.dropLast(2)
        val ordinal = if (ordinalText.isEmpty()) 0 else ordinalText.removePrefix("+").toInt()
        // Zero here stands for no ordinal, so "+0MO" means every Monday, like "MO".
        require(ordinal in -53..53) { "Bad BYDAY: $value" }
        return WeekdayNum(ordinal, weekday)
    }

    /**
     * The first day of the start's period: the start day itself (DAILY), the WKST day of its
     * week, the 1st of its month or the 1st of January of its year.
     */
    private fun firstPeriodStart(rule: Rule, start: LocalDate): LocalDate = when (rule.frequency) {
        Frequency.DAILY -> start
        Frequency.WEEKLY -> weekStartOf(start, rule.weekStart)
        Frequency.MONTHLY -> start.withDayOfMonth(1)
        Frequency.YEARLY -> LocalDate(start.year, 1, 1)
    }

    /**
     * Periods step in units of the interval from the first period's start, so WEEKLY with
     * INTERVAL=2 puts period 3 six weeks later. MONTHLY always steps from a 1st, so plusMonths
     * never has to clamp a short month.
     */
    private fun periodStart(rule: Rule, start: LocalDate, period: Int): LocalDate {
        val steps = period * rule.interval
        val first = firstPeriodStart(rule, start)
        return when (rule.frequency) {
            Frequency.DAILY -> first.plusDays(steps)
            Frequency.WEEKLY -> first.plusWeeks(steps)
            Frequency.MONTHLY -> first.plusMonths(steps)
            Frequency.YEARLY -> first.plusYears(steps)
        }
    }

    /**
     * The last period that begins on or before the one holding from, so nothing on or after from
     * is skipped.
     */
    private fun firstPeriodNear(rule: Rule, start: LocalDate, from: LocalDate): Int {
        val first = firstPeriodStart(rule, start)
        val units = when (rule.frequency) {
            Frequency.DAILY -> Days.daysBetween(first, from).days
            // Measures to the start of from's week, so a midweek from falls in its own period and
            // not the next.
            Frequency.WEEKLY -> Weeks.weeksBetween(first, weekStartOf(from, rule.weekStart)).weeks
            Frequency.MONTHLY -> (from.year - first.year) * 12 + from.monthOfYear - first.monthOfYear
            Frequency.YEARLY -> from.year - first.year
        }
        // Rounds down, so the chosen period begins on or before from's period, and a from before
        // the start gives period 0. For example, MONTHLY with INTERVAL=3, a start in January and
        // from in August gives 7 months and 7 / 3 = 2, so the walk begins in July.
        return if (units <= 0) 0 else units / rule.interval
    }

    /**
     * Steps back to the latest WKST day. A Wednesday (3) with a Sunday week start (7) goes back (3
     * - 7 + 7) % 7 = 3 days.
     */
    private fun weekStartOf(day: LocalDate, weekStart: Int): LocalDate =
        day.minusDays((day.dayOfWeek - weekStart + 7) % 7)

    /**
     * The candidate days of one period in order, before the start, UNTIL, COUNT and EXDATE are
     * applied.
     */
    private fun expandPeriod(rule: Rule, start: LocalDate, period: Int): List<LocalDate> {
        val first = periodStart(rule, start, period)
        val days: List<LocalDate> = when (rule.frequency) {
            // A DAILY period is its single day. BYDAY and BYMONTHDAY only filter that day, and
            // BYDAY ordinals play no part.
            Frequency.DAILY -> listOf(first).filter { day ->
                (rule.byDay.isEmpty() || rule.byDay.any { it.weekday == day.dayOfWeek }) &&
                    (rule.byMonthDay.isEmpty() || matchesMonthDay(rule.byMonthDay, day))
            }
            // A WEEKLY period is the seven days from its week start. Without BYDAY it keeps the
            // start's weekday; with BYDAY it keeps each listed weekday.
            Frequency.WEEKLY -> (0 until 7).map { first.plusDays(it) }.filter { day ->
                if (rule.byDay.isEmpty()) {
                    day.dayOfWeek == start.dayOfWeek
                } else {
                    rule.byDay.any { it.weekday == day.dayOfWeek }
                }
            }
            Frequency.MONTHLY -> daysOfMonth(rule, start, first)
            Frequency.YEARLY -> daysOfYear(rule, start, first)
        }
        // BYMONTH filters the days of every frequency here, after they are generated.
        val inMonths = if (rule.byMonth.isEmpty()) days else days.filter { it.monthOfYear in rule.byMonth }
        // distinct drops a day that is picked twice, as BYMONTHDAY=-1,31 does in a 31-day month.
        // Sorting puts the days in date order, which a BYDAY list given out of order would not.
        val sorted = inMonths.distinct().sortedWith(byDate)
        // BYSETPOS picks by position in this sorted period. For example, MONTHLY with
        // BYDAY=MO,TU,WE,TH,FR;BYSETPOS=-1 keeps the last weekday of each month.
        return if (rule.bySetPos.isEmpty()) sorted else selectPositions(sorted, rule.bySetPos)
    }

    private fun daysOfMonth(rule: Rule, start: LocalDate, monthStart: LocalDate): List<LocalDate> {
        // The month's length with leap years counted, from 28 to 31.
        val length = monthStart.dayOfMonth().maximumValue
        return when {
            rule.byMonthDay.isNotEmpty() -> {
                // Negative days count from the end: in a 30-day month, -1 gives 30 and -31 gives
                // 0, which is dropped, as 31 is.
                val days = rule.byMonthDay
                    .map { if (it > 0) it else length + it + 1 }
                    .filter { it in 1..length }
                    .map { monthStart.withDayOfMonth(it) }
                // When BYMONTHDAY is present, BYDAY only keeps the days whose weekday it lists.
                if (rule.byDay.isEmpty()) days else days.filter { day -> rule.byDay.any { it.weekday == day.dayOfWeek } }
            }
            // Without BYMONTHDAY, BYDAY picks from the whole month, with ordinals counted within
            // that month.
            rule.byDay.isNotEmpty() -> weekdaysIn(rule.byDay, (0 until length).map { monthStart.plusDays(it) })
            // A start on the 31st skips the months that are shorter, as RFC 5545 asks.
            start.dayOfMonth <= length -> listOf(monthStart.withDayOfMonth(start.dayOfMonth))
            else -> emptyList()
        }
    }

    private fun daysOfYear(rule: Rule, start: LocalDate, yearStart: LocalDate): List<LocalDate> {
        // With BYMONTH the year is built month by month, so BYDAY ordinals count within each
        // listed month. With no other part, the start's day of the month recurs in each listed
        // month.
        if (rule.byMonth.isNotEmpty()) {
            return rule.byMonth.flatMap { month ->
                val monthStart = yearStart.withMonthOfYear(month)
                daysOfMonth(rule, start, monthStart)
            }
        }
        return when {
            // BYMONTHDAY without BYMONTH applies to all twelve months.
            rule.byMonthDay.isNotEmpty() -> (1..12).flatMap { month ->
                daysOfMonth(rule, start, yearStart.withMonthOfYear(month))
            }
            rule.byDay.isNotEmpty() -> {
                // 365 or 366 days. BYDAY alone counts its ordinals across the whole year, so 20MO
                // is the year's twentieth Monday.
                val length = yearStart.dayOfYear().maximumValue
                weekdaysIn(rule.byDay, (0 until length).map { yearStart.plusDays(it) })
            }
            else -> {
                // 29 February recurs only in leap years.
                val monthStart = yearStart.withMonthOfYear(start.monthOfYear)
                if (start.dayOfMonth <= monthStart.dayOfMonth().maximumValue) {
                    listOf(monthStart.withDayOfMonth(start.dayOfMonth))
                } else {
                    emptyList()
                }
            }
        }
    }

    /**
     * The days of span that a BYDAY list picks; ordinals count within span, from its end when
     * negative.
     */
    private fun weekdaysIn(byDay: List<WeekdayNum>, span: List<LocalDate>): List<LocalDate> {
        // In a month with five Fridays, -1FR takes index 5 - 1 = 4, the fifth one. 5TU in a month
        // with four Tuesdays finds nothing and adds no day. Results follow the order of the BYDAY
        // list, and expandPeriod sorts them afterwards.
        return byDay.flatMap { entry ->
            val matching = span.filter { it.dayOfWeek == entry.weekday }
            when {
                entry.ordinal == 0 -> matching
                entry.ordinal > 0 -> listOfNotNull(matching.getOrNull(entry.ordinal - 1))
                else -> listOfNotNull(matching.getOrNull(matching.size + entry.ordinal))
            }
        }
    }

    private fun matchesMonthDay(byMonthDay: List<Int>, day: LocalDate): Boolean {
        val length = day.dayOfMonth().maximumValue
        // Negative values count back from the end of the day's own month, as in daysOfMonth.
        return byMonthDay.any { (if (it > 0) it else length + it + 1) == day.dayOfMonth }
    }

    private fun selectPositions(days: List<LocalDate>, positions: List<Int>): List<LocalDate> {
        // Positions past either end are dropped. distinct covers two positions that name the same
        // day, such as 1 and -1 in a one-day period.
        return positions
            .mapNotNull { if (it > 0) days.getOrNull(it - 1) else days.getOrNull(days.size + it) }
            .distinct()
            .sortedWith(byDate)
    }
}
