/*
 * Wraps the app's default SharedPreferences, Firebase Remote Config values and two injected
 * collaborators behind typed getters and setters, turning raw keys and stored defaults into
 * themes, font sizes, dates, currencies and directories. Every write goes through apply(), so it
 * is saved asynchronously. A preference listener registered in the constructor turns edits to four
 * watched keys into SettingsSection events on a subject that callers reach through
 * getSettingsChanges. Photo lookups walk several candidate directories and report to analytics
 * whenever a file turns up outside the current storage directory.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsHub;
import analytics.ExperimentManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;
import org.apache.commons.lang3.math.NumberUtils;
import logging.Logger;

import java.io.File;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalTime;

import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Mark;

public class SettingsManager {
    private static final Logger LOG = Logger.getLogger(SettingsManager.class);
    /**
     * PublishSubject replays nothing, so a subscriber only sees changes made after it subscribed.
     */
    private Subject<SettingsSection> eventSubject = PublishSubject.create();
    private Context context;
    private SharedPreferences preferences;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; without
     * this reference the lambda could be garbage-collected and change events would silently stop.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private MarkHistory markHistory;
    private ExperimentManager experimentManager;
    private FirebaseRemoteConfig remoteConfig;


    public SettingsManager(Context context,
                           MarkHistory markHistory,
                           ExperimentManager experimentManager) {
        this.context = context;
        this.markHistory = markHistory;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.experimentManager = experimentManager;
        preferenceListener = (sharedPreferences, key) -> onPreferenceChanged(context, sharedPreferences, key);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetch runs asynchronously, so remote getters called before it completes read the
        // previously activated values or the library defaults.
        remoteConfig.fetchAndActivate();
    }

    /**
     * Each key is tested with its own if, so one change fires at most one section. Font and
     * image-scaling changes also refresh an analytics user property, read back through getFontSize
     * and isImageScaling so the property carries the value just stored.
     */
    private void onPreferenceChanged(Context context, SharedPreferences sharedPreferences, String key) {
        if (key.equals("show_history")) {
            notifyChange(SettingsSection.HISTORY);
        }
        if (key.equals("pref_links_enabled")) {
            notifyChange(SettingsSection.LINKS);
        }
        if (key.equals(context.getString(R.string.pref_font_size))) {
            notifyChange(SettingsSection.FONT);
            AnalyticsHub.setUserProperty(new AnalyticsHub.TextSizeProperty(getFontSize()));
        }
        if (key.equals(context.getString(R.string.pref_image_scaling))) {
            notifyChange(SettingsSection.IMAGE_SCALE);
            AnalyticsHub.setUserProperty(new AnalyticsHub.ImageScalingProperty(isImageScaling()));
        }
    }

    private void notifyChange(SettingsSection section) {
        eventSubject.onNext(section);
    }

    // Finds the directory that holds the file, reporting when it is not the current storage directory.
    private File resolveStorageDir(String fileName) {
        // Lookup order is the current storage dir, the external files dir, the internal files dir,
        // the path saved under "current_storage", then every external files dir. A hit anywhere
        // but the first sends FixPhotoPathEvent with the expected and the actual directory.
        File dir = getStorageDir();
        if (new File(dir, fileName).exists()) {
            return dir;
        }
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            if (new File(externalDir, fileName).exists()) {
                AnalyticsHub.sendEvent(new AnalyticsHub.FixPhotoPathEvent(dir.getAbsolutePath(), externalDir.getAbsolutePath()));
                return externalDir;
            }
        }

        File internalDir = context.getFilesDir();
        if (new File(internalDir, fileName).exists()) {
            AnalyticsHub.sendEvent(new AnalyticsHub.FixPhotoPathEvent(dir.getAbsolutePath(), internalDir.getAbsolutePath()));
            return internalDir;
        }
        String prefStorage = preferences.getString("current_storage", null);
        if (prefStorage != null) {
            if (new File(prefStorage, fileName).exists()) {
                AnalyticsHub.sendEvent(new AnalyticsHub.FixPhotoPathEvent(dir.getAbsolutePath(), prefStorage + " (pref)"));
                return new File(prefStorage);
            }

        }
        // getExternalFilesDirs can hold null entries for volumes that are not available, which the
        // null check skips.
        for (File file : context.getExternalFilesDirs(null)) {
            if (file != null) {
                if (new File(file, fileName).exists()) {
                    AnalyticsHub.sendEvent(new AnalyticsHub.FixPhotoPathEvent(dir.getAbsolutePath(), file.getAbsolutePath() + " (external)"));
                    return file;
                }
            }
        }
        // When no candidate holds the file the current storage dir is still returned, so
        // getPhotoFile then yields a path that does not exist; the event carries null as the found
        // location.
        AnalyticsHub.sendEvent(new AnalyticsHub.FixPhotoPathEvent(dir.getAbsolutePath(), null));
        LOG.d(new IllegalStateException("Could not find photo path"));
        return dir;
    }

    public boolean isReferrerSent() {
        return preferences.getBoolean("referrer_sent", false);
    }

    public void setReminderEnabled(boolean value) {
        preferences.edit().putBoolean(context.getString(R.string.pref_reminder_enabled), value).apply();
    }

    public Integer getLastVersion() {
        return preferences.getInt("LAST_VERSION", 0);
    }

    public void setRaterEligible() {
        preferences.edit().putBoolean("rater.pref_eligible_for_rate", true).apply();
    }

    public ViewMode getMainLayout() {
        String savedLayout = preferences.getString("main_layout", null);
        if (savedLayout == null) {
            // The experiment is asked only while LAST_VERSION is still 0. Whatever layout is
            // chosen, the experiment result or CALENDAR, is saved, so later calls take the
            // saved-value path and never reach the experiment again.
            if (getLastVersion() == 0) {
                String layout = experimentManager.activate("main_layout");
                if (layout != null) {
                    ViewMode viewMode = ViewMode.fromId(layout);
                    if (viewMode != null) {
                        setMainLayout(viewMode);
                        return viewMode;
                    }
                }
            }
            ViewMode defaultValue = ViewMode.CALENDAR;
            setMainLayout(defaultValue);
            return defaultValue;
        }
        return ViewMode.fromIdOrDefault(savedLayout, ViewMode.CALENDAR);
    }

    public boolean isDayActivityAdsEnabled() {
        return remoteConfig.getBoolean("day_activity_ads");
    }

    public String getPassKey() {
        return preferences.getString(context.getString(R.string.pref_pass_key), null);
    }

    public void setPreferredMark(Class<? extends Mark> mark) {
        // Delegates to MarkHistory, whose history also feeds getFrequentMarks.
        markHistory.recordMark(mark);
    }

    public int getProAdvertDelay() {
        // An unset remote key reads as 0, so unset and non-positive values both give 7; for
        // example remote 3 gives 3 and remote 0 gives 7.
        long delay = remoteConfig.getLong("pro_version_advert_delay");
        return delay > 0 ? (int) delay : 7;
    }

    public Date getProAdvertLastDate() {
        // -1 is the "never stored" marker, mapped to null.
        long datetime = preferences.getLong("pro_version_advert_last", -1);
        return datetime == -1 ? null : new Date(datetime);
    }

    public Date getPromoEndDate() {
        long datetime = preferences.getLong("promo_end_date", -1);
        if (datetime == -1) return null;
        return new Date(datetime);
    }

    public String getPurchaseSubtext() {
        // Each "#" in the remote text becomes a line break, so "Save#Now" is returned as two
        // lines.
        return remoteConfig.getString("purchase_activity_subtext").replaceAll("#", "\n");
    }

    public String getPasswordQuestion() {
        return preferences.getString("password_question", null);
    }

    public LocalTime getReminderTime() {
        // Stored as time text with "20:00" as default; LocalTime.parse throws for text it cannot
        // parse.
        return LocalTime.parse(preferences.getString(context.getString(R.string.pref_reminder_time), "20:00"));
    }

    public int getReminderWeekdays() {
        // The default 0b11111110 has bits 1 through 7 set and bit 0 clear.
        return preferences.getInt(context.getString(R.string.pref_reminder_weekdays), 0b11111110);
    }

    public String getStorageType() {
        // Writes "inner" on the first read so the key then exists and every later read, including
        // the one in getStorageDir, sees a stored value.
        if (!preferences.contains("storage_type")) {
            preferences.edit().putString("storage_type", "inner").apply();
        }
        return preferences.getString("storage_type", "inner");
    }

    public int getThemeResId() {
        // The theme is stored as numeric text; NumberUtils.toInt returns 1 for null or non-numeric
        // text, which selects the white theme.
        String value = preferences.getString(context.getString(R.string.key_appearance), "1");
        int theme = NumberUtils.toInt(value, 1);
        // default sits on case 1, so any unlisted number such as 3 falls through to
        // AppTheme_White.
        switch (theme) {
            default:
            case 1:
                return R.style.AppTheme_White;
            case 4:
                return R.style.AppTheme_White_Butterfly;
            case 5:
                return R.style.AppTheme_White_Skulls;
            case 6:
                return R.style.AppTheme_White_Stylish_Floral;
            case 7:
                return R.style.AppTheme_White_Business;
            case 8:
                return R.style.AppTheme_White_Summer;
            case 2:
                return R.style.AppTheme_Dark;
            case 9:
                return R.style.AppTheme_Black;
        }
    }

    public void onEntryAdded() {
        // The count only advances while counting is enabled. Events fire at 3, 5 and 10: a stored
        // 4 becomes 5, sends the event, then 5 is saved.
        if (!isEntriesCounterEnabled()) return;
        int count = getEntriesCounter() + 1;
        if (count == 3 || count == 5 || count == 10) {
            AnalyticsHub.sendEvent(new AnalyticsHub.CreateEntriesEvent(count));
        }
        preferences.edit().putInt("entries_counter", count).apply();
    }

    public boolean isAccentColorDefault() {
        return preferences.getBoolean("accent_color_default", true);
    }

    public boolean isAutoBackupDialogEnabled() {
        return preferences.getBoolean("auto_backup_dialog_enabled", true);
    }

    public boolean isAutoSave() {
        return preferences.getBoolean(context.getString(R.string.pref_auto_save), false);
    }

    public boolean isEntriesCounterEnabled() {
        return preferences.getBoolean("entries_counter_enabled", false);
    }

    public boolean isFingerprintEnabled() {
        return preferences.getBoolean(context.getString(R.string.pref_fingerprint_enabled), false);
    }

    public boolean isFeatureAvailable() {
        return true;
    }

    public boolean isLinkSuccess() {
        return preferences.getBoolean("link_success", false);
    }

    public boolean isLinksEnabled() {
        return preferences.getBoolean("pref_links_enabled", true);
    }

    public boolean hasPassword() {
        return getPassKey() != null;
    }

    public boolean isProAdvertEnabled() {
        return remoteConfig.getBoolean("pro_version_advert_enabled");
    }

    public boolean isNotSupported() {
        return false;
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isReminderEnabledPref() {
        return preferences.getBoolean(context.getString(R.string.pref_reminder_enabled), false);
    }

    /**
     * Exposes the subject typed as Observable, so callers can subscribe but not push events.
     */
    public Observable<SettingsSection> getSettingsChanges() {
        return eventSubject;
    }

    public boolean isShowHistory() {
        return preferences.getBoolean("show_history", true);
    }

    public void applyTheme(Activity activity) {
        // Order matters: setTheme sets the base theme first, then applyStyle with force true
        // overlays the accent style and replaces the accent that the base theme defines.
        activity.setTheme(getThemeResId());
        activity.getTheme().applyStyle(getAccentThemeResId(), true);
    }

    public boolean isRaterEligible() {
        return preferences.getBoolean("rater.pref_eligible_for_rate", false);
    }

    public void clearPassword() {
        // One editor removes all three keys in a single apply, so hasPassword turns false together
        // with the question and answer being cleared.
        preferences.edit()
                .remove(context.getString(R.string.pref_pass_key))
                .remove("password_question")
                .remove("password_answer")
                .apply();
    }

    public int getAccentColor() {
        // Falls back to the colorAccent resource when no color has been stored.
        return preferences.getInt(context.getString(R.string.key_accent_color), ContextCompat.getColor(context, R.color.colorAccent));
    }

    public int getAccentThemeResId() {
        // Drops the alpha byte and formats the RGB part as six uppercase hex digits, e.g.
        // 0xFF3F51B5 becomes "3F51B5" and the style name "OverlayColorAccent3F51B5". getIdentifier
        // returns 0 when no such style exists, which selects OverlayColorAccentEmpty.
        String color = String.format("%06X", 0xFFFFFF & getAccentColor());
        int resId = context.getResources().getIdentifier("OverlayColorAccent" + color, "style", context.getPackageName());
        return resId == 0 ? R.style.OverlayColorAccentEmpty : resId;
    }

    public void setAccentColorDefault(Boolean value) {
        preferences.edit().putBoolean("accent_color_default", value).apply();
    }

    public String getPasswordAnswer() {
        return preferences.getString("password_answer", null);
    }

    public void setAutoBackupDialogEnabled(boolean autoBackupDialogEnabled) {
        preferences.edit().putBoolean("auto_backup_dialog_enabled", autoBackupDialogEnabled).apply();
    }

    public Date getAutoBackupDialogLast() {
        // Same -1 marker as the other stored dates.
        long datetime = preferences.getLong("auto_backup_dialog_last", -1);
        return datetime == -1 ? null : new Date(datetime);
    }

    public void setAutoBackupDialogLastNow() {
        preferences.edit().putLong("auto_backup_dialog_last", new Date().getTime()).apply();
    }

    public Date getAutoBackupFailedDialogLast() {
        long datetime = preferences.getLong("auto_backup_failed_dialog_last", -1);
        return datetime == -1 ? null : new Date(datetime);
    }

    public void setAutoBackupFailedDialogLastNow() {
        preferences.edit().putLong("auto_backup_failed_dialog_last", new Date().getTime()).apply();
    }

    public String getAutoBackupFile() {
        return preferences.getString("auto_backup_file", null);
    }

    public void setAutoBackupFile(String backupFile) {
        preferences.edit().putString("auto_backup_file", backupFile).apply();
    }

    public Date getAutoBackupLastCreated() {
        long datetime = preferences.getLong("auto_backup_last_created", -1);
        // Unlike the other date getters, any stored value of 0 or below returns null, not only the
        // -1 default.
        return datetime > 0 ? new Date(datetime) : null;
    }

    public void setAutoBackupLastCreatedNow() {
        preferences.edit().putLong("auto_backup_last_created", new Date().getTime()).apply();
    }

    public String getAutoBackupStatus() {
        return preferences.getString("auto_backup_status", null);
    }

    public void setAutoBackupStatus(String backupStatus) {
        preferences.edit().putString("auto_backup_status", backupStatus).apply();
    }

    public String getBackendUrl() {
        String url = remoteConfig.getString("backend_url");
        // An empty remote value falls back to the built-in address.
        return url != null && !TextUtils.isEmpty(url)
                ? url
                : "https://backend.example/app/";
    }

    public void setCloudStoragePlan(String cloudStoragePlan) {
        preferences.edit().putString("cloud_storage_plan", cloudStoragePlan).apply();
    }

    public File getBackupDir() {
        // Builds a fixed folder path under primary external storage and creates the folders when
        // they are missing.
        File backupDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "com.example.diary" + File.separator + "Backup");
        if (!backupDir.exists()) {
            backupDir.mkdirs();
        }
        return backupDir;
    }

    public void setEntriesCounterEnabled(boolean entriesCounterEnabled) {
        preferences.edit().putBoolean("entries_counter_enabled", entriesCounterEnabled).apply();
    }

    public String getCloudStoragePlanValue() {
        return preferences.getString("cloud_storage_plan", null);
    }

    public void setRatingFeedbackSent() {
        preferences.edit().putBoolean("rater.pref_is_feedback_sent", true).apply();
    }

    public Currency getCurrency() {
        String code = preferences.getString(context.getString(R.string.pref_currency), null);
        // Without a saved code the default locale's currency is used; Currency.getInstance throws
        // IllegalArgumentException for a code it does not know.
        if (code == null) {
            return Currency.getInstance(Locale.getDefault());
        }
        return Currency.getInstance(code);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        preferences.edit().putInt("first_day_of_week", firstDayOfWeek).apply();
    }

    public int getEntriesCounter() {
        return preferences.getInt("entries_counter", 0);
    }

    public void setFullVersion(boolean fullVersion) {
        preferences.edit().putBoolean("full_version", fullVersion).apply();
    }

    public File getPhotoFile(String photo) {
        // The directory comes from resolveStorageDir, so it may differ from getStorageDir when the
        // file was found elsewhere.
        File photoDir = resolveStorageDir(photo);
        return new File(photoDir, photo);
    }

    public void setLastVersion(Integer lastVersion) {
        preferences.edit().putInt("LAST_VERSION", lastVersion).apply();
    }

    public File getStorageDir() {
        File dir;
        // Only "external" picks the external files dir, while shared storage is available.
        // "inner" and any other value use internal storage.
        if (getStorageType().equals("external") && context.getExternalFilesDir(null) != null) {
            dir = context.getExternalFilesDir(null);
        } else {
            dir = context.getFilesDir();
        }
        // The chosen directory is created when absent so callers can write into it at once.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public void setLinkSuccess(boolean value) {
        preferences.edit().putBoolean("link_success", value).apply();
    }

    public void setMainLayout(ViewMode viewMode) {
        // Stores the ViewMode id text, which getMainLayout turns back into a ViewMode.
        preferences.edit().putString("main_layout", viewMode.getId()).apply();
    }

    public List<Class<? extends Mark>> getFrequentMarks() {
        return markHistory.getFrequentMarks();
    }

    public void savePassword(String passKey, String question, String answer) {
        // One editor saves pass key, question and answer together; hasPassword looks only at the
        // pass key.
        preferences.edit()
                .putString(context.getString(R.string.pref_pass_key), passKey)
                .putString("password_question", question)
                .putString("password_answer", answer)
                .apply();
    }

    public int getFirstDayOfWeek() {
        // Unset falls back to the first day of week of the default Calendar locale.
        return preferences.getInt("first_day_of_week", Calendar.getInstance().getFirstDayOfWeek());
    }

    public void setProAdvertLastNow() {
        preferences.edit().putLong("pro_version_advert_last", new Date().getTime()).apply();
    }

    public float getFontSize() {
        // Maps the stored size name to a text size from 12 to 20; the default "Small" and any
        // unknown name both yield 14.
        String textSize = preferences.getString(context.getString(R.string.pref_font_size), "Small");
        switch (textSize) {
            case "Tiny":
                return 12;
            case "Small":
                return 14;
            case "Normal":
                return 16;
            case "Large":
                return 18;
            case "Extra":
                return 20;
            default:
                return 14;
        }
    }

    public void setPromoEndDate(long date) {
        preferences.edit().putLong("promo_end_date", date).apply();
    }

    public float getLineSpacing() {
        return 1.1f;
    }

    public void setRaterRejected() {
        preferences.edit().putBoolean("rater.pref_is_rejected", true).apply();
    }

    public String getFullVersionText() {
        return remoteConfig.getString("full_version_text");
    }

    public void setRaterRated() {
        preferences.edit().putBoolean("rater.pref_is_rated", true).apply();
    }

    public Boolean isImageScaling() {
        return preferences.getBoolean(context.getString(R.string.pref_image_scaling), true);
    }

    public void setReferrerSent() {
        preferences.edit().putBoolean("referrer_sent", true).apply();
    }
}
