package ru.fendavex.recurrencepicker.widget

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.text.format.DateUtils as AndroidDateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import app.diary.helpers.WeekdayUtils
import app.diary.helpers.addTextListener
import app.diary.helpers.setVisibleOrGone
import app.diary.helpers.toCalendarDay
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import ru.fendavex.diary.R

/**
 * Shows an RFC 5545 recurrence rule in words, e.g. "Every 2 weeks on Mon, Thu, until Dec 31, 2024";
 * a tap opens an editor of its frequency, interval, weekdays and end. The rule is kept as
 * Recurrence.rule holds it, without "RRULE:", e.g. "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,TH;UNTIL=20241231".
 *
 * A rule with parts the words do not cover (BYMONTH, BYSETPOS, BYDAY with ordinals, ...) is shown
 * as it is written; the editor keeps those parts while the frequency stays the same. An edited
 * rule goes to the change listener; setting the rule or the start from code does not call it.
 */
class RecurrenceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private companion object {
        val FREQUENCIES = listOf("DAILY", "WEEKLY", "MONTHLY", "YEARLY")

        /**
         * Weekday codes by Joda number: MO is 1, SU is 7.
         */
        val WEEKDAYS = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")

        /**
         * Parts that the words cover; the time of day parts are ignored by the diary.
         */
        val DESCRIBED = setOf("FREQ", "INTERVAL", "COUNT", "UNTIL", "BYDAY", "BYMONTHDAY", "WKST",
            "BYHOUR", "BYMINUTE", "BYSECOND")

        /**
         * Parts that the editor writes itself; BYDAY too for DAILY and WEEKLY.
         */
        val EDITED = setOf("FREQ", "INTERVAL", "COUNT", "UNTIL")

        val DAY_FORMAT = DateTimeFormat.forPattern("yyyyMMdd")
    }

    private enum class End { NEVER, UNTIL, COUNT }

    /**
     * The editor's choices: frequency is one of FREQUENCIES, days are Joda weekdays.
     */
    private class Draft(
        var frequency: String,
        var interval: Int,
        val days: MutableSet<Int>,
        var end: End,
        var until: LocalDate,
        var count: Int
    )

    private var changeListener: ((String) -> Unit)? = null

    var rule: String = "FREQ=WEEKLY"
        set(value) {
            field = value
            text = describe(value)
        }

    /**
     * The first day of the series: a weekly rule without weekdays repeats on its weekday, a
     * monthly one on its day of the month, a yearly one on its date.
     */
    var startDate: LocalDate = LocalDate.now()
        set(value) {
            field = value
            text = describe(rule)
        }

    /**
     * Joda weekdays in the order of the locale's week, e.g. Monday first.
     */
    private val weekOrder: List<Int> = WeekdayUtils.orderedDays(Calendar.getInstance().firstDayOfWeek)
        .map { if (it == Calendar.SUNDAY) DateTimeConstants.SUNDAY else it - 1 }

    init {
        text = describe(rule)
        if (background == null) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)
        }
        setOnClickListener { showEditor() }
    }

    fun setChangeListener(listener: ((String) -> Unit)?) {
        changeListener = listener
    }

    /**
     * The parts of a rule by upper-case name, in their order, e.g. FREQ to WEEKLY and BYDAY to
     * MO,TH. Only the line with FREQ counts.
     */
    private fun parse(rule: String): LinkedHashMap<String, String> {
        val parts = LinkedHashMap<String, String>()
        val line = rule.lines().map { it.trim() }.firstOrNull { it.uppercase().contains("FREQ=") } ?: return parts
        line.substring(if (line.uppercase().startsWith("RRULE:")) "RRULE:".length else 0)
            .split(';')
            .filter { it.isNotBlank() }
            .forEach { parts[it.substringBefore('=').trim().uppercase()] = it.substringAfter('=', "").trim() }
        return parts
    }

    /**
     * Plain weekdays ("MO,TH") as Joda numbers; null when an entry has an ordinal or is unknown.
     */
    private fun weekdays(value: String?): List<Int>? {
        if (value == null) {
            return emptyList()
        }
        return value.split(',').map { it.trim().uppercase() }.filter { it.isNotEmpty() }.map {
            val index = WEEKDAYS.indexOf(it)
            if (index < 0) return null
            index + 1
        }
    }

    private fun parseDay(value: String): LocalDate? =
        if (value.length < 8) null else runCatching { DAY_FORMAT.parseLocalDate(value.substring(0, 8)) }.getOrNull()

    private fun dayNames(days: Collection<Int>): String =
        weekOrder.filter { it in days }.joinToString(", ") { WeekdayUtils.shortName(toCalendarDay(it)) }

    /**
     * The rule in words, or the rule itself when the words do not cover it.
     */
    private fun describe(rule: String): String {
        val parts = parse(rule)
        val frequency = parts["FREQ"]?.uppercase()
        val plural = when (frequency) {
            "DAILY" -> R.plurals.recurrence_every_day
            "WEEKLY" -> R.plurals.recurrence_every_week
            "MONTHLY" -> R.plurals.recurrence_every_month
            "YEARLY" -> R.plurals.recurrence_every_year
            else -> return rule
        }
        if (!DESCRIBED.containsAll(parts.keys)) {
            return rule
        }
        val interval = parts["INTERVAL"]?.let { it.toIntOrNull() ?: return rule } ?: 1
        val days = weekdays(parts["BYDAY"]) ?: return rule
        val monthDays = parts["BYMONTHDAY"]?.let { value ->
            val list = value.split(',').map { it.trim().toIntOrNull() ?: return rule }
            if (frequency != "MONTHLY" || days.isNotEmpty() || list.any { it !in 1..31 }) return rule
            list
        }
        val until = parts["UNTIL"]?.let { parseDay(it) ?: return rule }
        val count = parts["COUNT"]?.let { it.toIntOrNull() ?: return rule }

        val every = resources.getQuantityString(plural, interval, interval)
        val repeat = when {
            days.isNotEmpty() -> context.getString(R.string.recurrence_on, every, dayNames(days))
            frequency == "WEEKLY" -> context.getString(R.string.recurrence_on, every, dayNames(listOf(startDate.dayOfWeek)))
            frequency == "MONTHLY" -> context.getString(R.string.recurrence_on_month_days, every,
                (monthDays ?: listOf(startDate.dayOfMonth)).joinToString(", "))
            frequency == "YEARLY" -> context.getString(R.string.recurrence_on, every,
                AndroidDateUtils.formatDateTime(context, startDate.toDate().time,
                    AndroidDateUtils.FORMAT_SHOW_DATE or AndroidDateUtils.FORMAT_NO_YEAR))
            else -> every
        }
        return when {
            until != null -> context.getString(R.string.recurrence_until, repeat, DateTimeFormat.mediumDate().print(until))
            count != null -> resources.getQuantityString(R.plurals.recurrence_count, count, repeat, count)
            else -> repeat
        }
    }

    private fun draftOf(parts: Map<String, String>): Draft {
        val frequency = parts["FREQ"]?.uppercase()?.takeIf { it in FREQUENCIES } ?: "WEEKLY"
        val byDay = weekdays(parts["BYDAY"]).orEmpty()
        val days = if (byDay.isNotEmpty()) byDay else defaultDays(frequency)
        val until = parts["UNTIL"]?.let { parseDay(it) }
        val count = parts["COUNT"]?.toIntOrNull()?.takeIf { it >= 1 }
        return Draft(
            frequency,
            parts["INTERVAL"]?.toIntOrNull()?.takeIf { it >= 1 } ?: 1,
            days.toMutableSet(),
            if (until != null) End.UNTIL else if (count != null) End.COUNT else End.NEVER,
            until ?: startDate.plusMonths(1),
            count ?: 10
        )
    }

    /**
     * The weekdays the editor shows when a rule names none: all for DAILY, else the start's
     * weekday.
     */
    private fun defaultDays(frequency: String): List<Int> =
        if (frequency == "DAILY") (1..7).toList() else listOf(startDate.dayOfWeek)

    /**
     * The rule the draft makes. Parts the editor does not show are kept from the original while
     * the frequency is the same. Weekdays are left out when they say nothing: none, or all seven.
     */
    private fun ruleOf(original: Map<String, String>, draft: Draft): String {
        val parts = LinkedHashMap<String, String>()
        parts["FREQ"] = draft.frequency
        if (draft.interval > 1) {
            parts["INTERVAL"] = draft.interval.toString()
        }
        val editsDays = draft.frequency == "DAILY" || draft.frequency == "WEEKLY"
        if (editsDays && draft.days.isNotEmpty() && draft.days.size < 7) {
            parts["BYDAY"] = draft.days.sorted().joinToString(",") { WEEKDAYS[it - 1] }
        }
        if (draft.frequency == original["FREQ"]?.uppercase()) {
            for ((name, value) in original) {
                if (name !in EDITED && !(editsDays && name == "BYDAY")) {
                    parts[name] = value
                }
            }
        }
        when (draft.end) {
            End.UNTIL -> parts["UNTIL"] = DAY_FORMAT.print(draft.until)
            End.COUNT -> parts["COUNT"] = draft.count.toString()
            End.NEVER -> {}
        }
        return parts.entries.joinToString(";") { "${it.key}=${it.value}" }
    }

    private fun showEditor() {
        val original = parse(rule)
        val draft = draftOf(original)
        val density = resources.displayMetrics.density
        val dp = { value: Int -> (value * density).toInt() }

        val preview = AppCompatTextView(context)
        TextViewCompat.setTextAppearance(preview, R.style.TextAppearance_MaterialComponents_Subtitle1)
        val update = { preview.text = describe(ruleOf(original, draft)) }

        val frequencyView = AppCompatSpinner(context)
        frequencyView.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.recurrence_frequencies)).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        frequencyView.setSelection(FREQUENCIES.indexOf(draft.frequency))

        val intervalView = AppCompatEditText(context)
        intervalView.inputType = InputType.TYPE_CLASS_NUMBER
        intervalView.setEms(3)
        intervalView.setText(draft.interval.toString())
        intervalView.addTextListener {
            draft.interval = it.toString().toIntOrNull()?.coerceAtLeast(1) ?: 1
            update()
        }
        val intervalRow = LinearLayout(context)
        intervalRow.addView(AppCompatTextView(context).apply { setText(R.string.recurrence_interval) })
        intervalRow.addView(intervalView)
        intervalRow.gravity = Gravity.CENTER_VERTICAL

        val daysRow = LinearLayout(context)
        val toggles = HashMap<Int, ToggleButton>()
        // Until the user changes a weekday, the weekdays follow the frequency's default.
        var daysTouched = false
        var settingDays = false
        for (day in weekOrder) {
            val name = WeekdayUtils.shortName(toCalendarDay(day))
            val toggle = ToggleButton(context)
            toggle.textOn = name
            toggle.textOff = name
            toggle.minWidth = 0
            toggle.minimumWidth = 0
            toggle.setPadding(0, 0, 0, 0)
            toggle.isChecked = day in draft.days
            toggle.setOnCheckedChangeListener { _, checked ->
                if (checked) draft.days.add(day) else draft.days.remove(day)
                daysTouched = daysTouched || !settingDays
                update()
            }
            toggles[day] = toggle
            daysRow.addView(toggle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }

        val formatUntil = { context.getString(R.string.recurrence_end_until, DateTimeFormat.mediumDate().print(draft.until)) }
        val endView = RadioGroup(context)
        val neverView = AppCompatRadioButton(context).apply { setText(R.string.recurrence_end_never) }
        val untilView = AppCompatRadioButton(context).apply { text = formatUntil() }
        val countButton = AppCompatRadioButton(context).apply { setText(R.string.recurrence_end_count) }
        for (button in listOf(neverView, untilView, countButton)) {
            button.id = View.generateViewId()
            endView.addView(button)
        }
        val countView = AppCompatEditText(context)
        countView.inputType = InputType.TYPE_CLASS_NUMBER
        countView.setEms(3)
        countView.setText(draft.count.toString())
        countView.addTextListener {
            draft.count = it.toString().toIntOrNull()?.coerceAtLeast(1) ?: 1
            update()
        }
        endView.check(when (draft.end) {
            End.NEVER -> neverView.id
            End.UNTIL -> untilView.id
            End.COUNT -> countButton.id
        })
        countView.setVisibleOrGone(draft.end == End.COUNT)
        endView.setOnCheckedChangeListener { _, checkedId ->
            draft.end = when (checkedId) {
                untilView.id -> End.UNTIL
                countButton.id -> End.COUNT
                else -> End.NEVER
            }
            countView.setVisibleOrGone(draft.end == End.COUNT)
            update()
        }
        // A tap on "Until" picks its day, also when it is chosen already.
        untilView.setOnClickListener {
            val picker = DatePickerDialog(context, { _, year, month, day ->
                draft.until = LocalDate(year, month + 1, day)
                untilView.text = formatUntil()
                update()
            }, draft.until.year, draft.until.monthOfYear - 1, draft.until.dayOfMonth)
            picker.datePicker.minDate = startDate.toDate().time
            picker.show()
        }

        frequencyView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (FREQUENCIES[position] != draft.frequency) {
                    draft.frequency = FREQUENCIES[position]
                    if (!daysTouched) {
                        settingDays = true
                        draft.days.clear()
                        draft.days.addAll(defaultDays(draft.frequency))
                        toggles.forEach { (day, toggle) -> toggle.isChecked = day in draft.days }
                        settingDays = false
                    }
                }
                daysRow.setVisibleOrGone(draft.frequency == "DAILY" || draft.frequency == "WEEKLY")
                update()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        daysRow.setVisibleOrGone(draft.frequency == "DAILY" || draft.frequency == "WEEKLY")
        update()

        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(dp(24), dp(16), dp(24), 0)
        for (view in listOf(preview, frequencyView, intervalRow, daysRow, endView, countView)) {
            content.addView(view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(8)
            })
        }

        AlertDialog.Builder(context)
            .setTitle(R.string.edit_recurrence)
            .setView(ScrollView(context).apply { addView(content) })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val edited = ruleOf(original, draft)
                if (edited != rule) {
                    rule = edited
                    changeListener?.invoke(edited)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
