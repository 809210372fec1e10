/*
 * Schedules and cancels an exact wake-up alarm that broadcasts to ReminderReceiver. scheduleDaily
 * and cancel both build an identical PendingIntent, which lets cancel remove the alarm set
 * earlier.
 */
package alerts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import ru.fendavex.diary.receiver.ReminderReceiver;

public class ReminderScheduler {
    private AlarmManager alarmManager;
    private Context context;

    public ReminderScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent buildPendingIntent() {
        Intent intent = new Intent("org.example.diary.reminder");
        intent.setClass(this.context, ReminderReceiver.class);
        // Fixed action, receiver class and request code make every call match the earlier
        // PendingIntent, so rescheduling replaces the alarm rather than adding one.
        return PendingIntent.getBroadcast(this.context, 100000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void scheduleAlarm(long triggerAtMillis, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M this variant also fires while the device is idling.
            this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            this.alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    public void cancel() {
        this.alarmManager.cancel(buildPendingIntent());
    }

    public void scheduleDaily(LocalTime localTime) {
        LocalDateTime localDateTime = LocalDate.now().toLocalDateTime(localTime);
        // a time already passed today is scheduled for tomorrow
        if (localDateTime.isBefore(LocalDateTime.now())) {
            localDateTime = localDateTime.plusDays(1);
        }
        // Converted to epoch millis using the default time zone.
        scheduleAlarm(localDateTime.toDateTime().getMillis(), buildPendingIntent());
    }
}
