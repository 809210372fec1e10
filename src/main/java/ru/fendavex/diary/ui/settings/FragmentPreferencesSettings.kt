/*
 * Shows the general preferences and reacts to their changes. Most values live in the default
 * shared preferences. While the fragment is resumed, a listener recreates the activity for
 * appearance changes, reschedules the reminder, updates the currency and refreshes the summaries.
 * Accent color, reminder time and reminder weekdays have their own pickers, which only write to
 * shared preferences and leave the follow-up to that listener. The first day of the week goes
 * through SettingsManager directly.
 */
package ru.fendavex.diary.ui.settings

import android.app.TimePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.diary.helpers.CurrencyUtils
import app.history.SettingsManager
import dagger.android.support.AndroidSupportInjection
import java.text.DateFormatSymbols
import java.util.Calendar
import javax.inject.Inject
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.R

/**
 * The preferences: look, entries and reminders.
 */
class FragmentPreferencesSettings : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    lateinit var config: SettingsManager

    // Calendar.SUNDAY..SATURDAY, the bits of SettingsManager.getReminderWeekdays.
    private val weekdays = (Calendar.SUNDAY..Calendar.SATURDAY).toList()

    /**
     * DateFormatSymbols.weekdays is indexed by the Calendar day constants, so each value in
     * weekdays maps straight to its localized name.
     */
    private val weekdayNames: Array<String>
        get() = DateFormatSymbols.getInstance().weekdays

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_settings, rootKey)
        findPreference<ListPreference>("first_day_of_week")!!.apply {
            entries = weekdays.map { weekdayNames[it] }.toTypedArray()
            // Values are the Calendar numbers as strings, which the change listener parses back
            // before storing them through SettingsManager.
            entryValues = weekdays.map { it.toString() }.toTypedArray()
            value = config.firstDayOfWeek.toString()
            setOnPreferenceChangeListener { _, newValue ->
                config.setFirstDayOfWeek((newValue as String).toInt())
                // true lets the ListPreference keep the new value as its own state too.
                true
            }
        }
        updateSummaries()
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so changes made while paused get no reaction here;
        // onCreatePreferences fills the summaries once at creation.
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            // recreate rebuilds the activity so that the new look takes effect.
            getString(R.string.key_appearance), getString(R.string.key_accent_color) ->
                requireActivity().recreate()
            getString(R.string.pref_reminder_enabled), getString(R.string.pref_reminder_time) ->
                DiaryApp.component.alertScheduler().scheduleReminder()
            getString(R.string.pref_currency) -> CurrencyUtils.currency = config.currency
        }
        // Runs for every key, including keys the when ignores.
        updateSummaries()
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.key_accent_color) -> pickAccentColor()
            getString(R.string.pref_reminder_time) -> pickReminderTime()
            getString(R.string.pref_reminder_weekdays) -> pickReminderWeekdays()
            else -> return super.onPreferenceTreeClick(preference)
        }
        return true
    }

    private fun updateSummaries() {
        findPreference<Preference>(getString(R.string.pref_reminder_time))!!.summary =
            config.reminderTime.toString("HH:mm")
        val days = config.reminderWeekdays
        // Each day d is bit 1 shl d; for example, 20 has bits 2 and 4 set, so the summary names
        // Monday and Wednesday.
        findPreference<Preference>(getString(R.string.pref_reminder_weekdays))!!.summary =
            weekdays.filter { days and (1 shl it) != 0 }.joinToString { weekdayNames[it] }
        findPreference<Preference>(getString(R.string.pref_currency))!!.summary =
            config.currency.currencyCode
    }

    private fun pickAccentColor() {
        val colors = resources.getStringArray(R.array.settings_accent_colors)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_accent)
            .setItems(colors) { _, which ->
                config.setAccentColorDefault(false)
                // Writing the color fires onSharedPreferenceChanged, which recreates the activity
                // with the new accent.
                preferenceManager.sharedPreferences.edit()
                    .putInt(getString(R.string.key_accent_color), Color.parseColor(colors[which]))
                    .apply()
            }
            .show()
    }

    private fun pickReminderTime() {
        val time = config.reminderTime
        // The picker uses 24-hour mode. For example, 7:05 is stored as "07:05", and the change
        // listener then reschedules the reminder.
        TimePickerDialog(requireContext(), { _, hour, minute ->
            preferenceManager.sharedPreferences.edit()
                .putString(getString(R.string.pref_reminder_time), "%02d:%02d".format(hour, minute))
                .apply()
        }, time.hourOfDay, time.minuteOfHour, true).show()
    }

    private fun pickReminderWeekdays() {
        val days = config.reminderWeekdays
        // checked[i] belongs to weekdays[i], so index 0 is Sunday (1) and index 6 is Saturday (7).
        val checked = weekdays.map { days and (1 shl it) != 0 }.toBooleanArray()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_reminder_weekdays)
            .setMultiChoiceItems(weekdays.map { weekdayNames[it] }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val value = weekdays.filterIndexed { i, _ -> checked[i] }.fold(0) { bits, day -> bits or (1 shl day) }
                // Only OK writes, so Cancel drops the edits to checked. Example: Monday and Friday
                // give (1 shl 2) or (1 shl 6) = 4 + 64 = 68.
                preferenceManager.sharedPreferences.edit()
                    .putInt(getString(R.string.pref_reminder_weekdays), value)
                    .apply()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
