/*
 * Receives Firebase push messages and lets PromoIntentHandler judge each one. Only accepted
 * messages show their notification payload, as a system notification that opens PurchaseActivity.
 * Dependencies are injected in onCreate, which the service lifecycle runs before any message is
 * delivered.
 */
package ru.fendavex.diary.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import alerts.NotificationHelper
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import java.util.Random
import javax.inject.Inject
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import app.sync.PromoIntentHandler

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var promoService: PromoIntentHandler

    override fun onCreate() {
        super.onCreate()
        AndroidInjection.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Nothing is shown when the handler rejects the message or when an accepted message has no
        // notification part.
        if (promoService.handlePromoIntent(remoteMessage.toIntent())) {
            remoteMessage.notification?.let {
                showNotification(it)
            }
        }
    }

    private fun showNotification(remoteNotification: RemoteMessage.Notification) {
        val intent = Intent(this, PurchaseActivity::class.java)

        // A random request code gives each notification its own PendingIntent. FLAG_CANCEL_CURRENT
        // replaces any existing one that has the same code.
        val pendingIntent = PendingIntent.getActivity(
            this,
            Random().nextInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        NotificationHelper(this)
        val notificationBuilder = NotificationCompat.Builder(this, "Channel_1")
            .setContentIntent(pendingIntent)
            .setContentTitle(remoteNotification.title)
            .setContentText(remoteNotification.body)
            .setSmallIcon(R.drawable.ic_pencil)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // A random id makes each message post a new notification rather than replace the previous
        // one.
        notificationManager.notify(Random().nextInt(), notificationBuilder.build())
    }
}
