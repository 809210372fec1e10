// Stand-in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging, not
// usable here): the data are the extras; as in FCM's intents, "gcm.notification.title" and
// "gcm.notification.body" carry the notification, which is absent when neither is given.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";

    private static final String KEY_BODY = "gcm.notification.body";

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = new Bundle(extras);
    }

    /** An intent whose extras are the message's. */
    public Intent toIntent() {
        // FCM's getData map is absent here; callers read the data through these extras.
        return new Intent().putExtras(extras);
    }

    public Notification getNotification() {
        String title = extras.getString(KEY_TITLE);
        String body = extras.getString(KEY_BODY);
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {

        private final String title;

        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
