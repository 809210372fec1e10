/*
 * Drives the settings screen as a user would: it picks a font size from the list dialog of its
 * preference, switches the reminder on and gives it a time in the time picker. It then reads the
 * values back through SettingsManager and checks that exactly one alarm was scheduled for the next
 * 07:30. click resolves a preference by its string-resource key, clicks it and idles the main
 * looper, so the dialog it opens is the latest one when the test looks for it.
 */
package ru.fendavex.diary.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import app.history.SettingsManager;
import java.util.List;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void click(FragmentPreferencesSettings fragment, int key) {
        Preference preference = fragment.findPreference(fragment.getString(key));
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChosenFontSizeAndReminderTimeAreWhatTheSettingsReadAndTheAlarmFollows() {
        ActivitySettings activity = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        FragmentPreferencesSettings fragment = (FragmentPreferencesSettings)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        SettingsManager settings = DiaryApp.Companion.getComponent().settingsManager();
        // Before any choice the font size reads 14.
        assertEquals(14f, settings.getFontSize(), 0f);

        // The font size list: pick "Large".
        click(fragment, R.string.pref_font_size);
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id 3; once the looper idles the setting reads 18 instead of the starting
        // 14.
        sizes.getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18f, settings.getFontSize(), 0f);

        // The reminder: switch it on, then set its time to 07:30.
        click(fragment, R.string.pref_reminder_enabled);
        assertTrue(settings.isReminderEnabledPref());
        click(fragment, R.string.pref_reminder_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // updateTime only moves the picker; the time reaches the settings when the positive button
        // is clicked and the looper idles.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LocalTime(7, 30), settings.getReminderTime());

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The alarm is expected today at 07:30 or, if that moment has passed, tomorrow: a run at
        // 10:00 expects tomorrow at 07:30. toDateTime reads the local time in the default time
        // zone to get the expected milliseconds.
        LocalDateTime next = LocalDate.now().toLocalDateTime(new LocalTime(7, 30));
        if (next.isBefore(LocalDateTime.now())) {
            next = next.plusDays(1);
        }
        assertEquals(next.toDateTime().getMillis(), scheduled.get(0).getTriggerAtMs());
    }
}
