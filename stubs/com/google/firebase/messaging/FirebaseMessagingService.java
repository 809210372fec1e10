// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging, which
// needs a configured Firebase app): a plain Service. Each intent it is started with is delivered
// to onMessageReceived as one message whose data and notification are the intent's extras.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called on the main thread, once per start intent. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            // Unlike FCM, which calls onMessageReceived on a worker thread, this runs it on the
            // main thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
