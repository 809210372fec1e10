/*
 * Sends the install referrer to analytics as user properties until this succeeds once.
 * startConnection returns early when the settings flag is set; otherwise its callback, on an OK
 * response, splits the referrer into key/value pairs, sets each as a user property, then sets the
 * flag, and closes the client after any response.
 */
package analytics

import android.content.Context
import android.os.RemoteException
import app.history.SettingsManager
import logging.Logger
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class ReferrerTracker(
    private val context: Context,
    val config: SettingsManager
) {
    private val logger = Logger.create(this)

    fun startConnection() {
        if (config.isReferrerSent()) {
            return
        }
        try {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(InstallReferrerCallback(referrerClient, this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class InstallReferrerCallback(
        private val client: InstallReferrerClient,
        private val tracker: ReferrerTracker
    ) : InstallReferrerStateListener {

        override fun onInstallReferrerServiceDisconnected() { }

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    try {
                        val referrerUrl = client.installReferrer.installReferrer!!
                        referrerUrl
                            .split("&")
                            .map { str -> AnalyticsProperty(str.substringBefore("="), str.substringAfter("=")) }
                            .forEach { property -> AnalyticsHub.setUserProperty(property) }

                        // Set only after every property is sent, so a RemoteException leaves the
                        // flag unset and the next startConnection tries again.
                        tracker.config.setReferrerSent()
                    } catch (error: RemoteException) {
                        tracker.logger.logError(error)
                    }
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> { }
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> { }
            }
            // Reached for every response code, so each setup result releases the connection.
            client.endConnection()
        }
    }
}
