// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): it
// fetches nothing, so every key reads as Remote Config's own default ("", false, 0) unless the
// app's "remote_config" preferences hold a value for it (e.g. backend_url).
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FirebaseRemoteConfig {

    /** The preferences file whose string values override the defaults, one key per config key. */
    private static final String PREFERENCES = "remote_config";

    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        // Needs no initialized FirebaseApp, unlike Firebase, whose getInstance throws
        // IllegalStateException without one.
        return INSTANCE;
    }

    /** Nothing is fetched; the task has completed with false (no new values activated). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = localValue(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = localValue(key);
        return value != null && TRUE_VALUES.contains(value.trim().toLowerCase(Locale.ROOT));
    }

    public long getLong(String key) {
        String value = localValue(key);
        try {
            return value != null ? Long.parseLong(value.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static String localValue(String key) {
        // With no current application, as in a plain JVM test, every key reads as its default.
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return null;
        }
        return application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
    }
}
