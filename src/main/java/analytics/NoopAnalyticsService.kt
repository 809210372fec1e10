/*
 * Satisfies AnalyticsService with empty bodies, so events, user ids and properties can be sent
 * without any effect or exception.
 */
package analytics

import android.content.Context

/**
 * Accepts every AnalyticsService call and discards it.
 */
class NoopAnalyticsService(private val context: Context) : AnalyticsService {
    override fun sendEventName(eventName: String) { }
    override fun sendEvent(event: AnalyticsHub.Event) { }
    override fun setUserId(userId: String?) { }
    override fun setUserProperty(property: AnalyticsProperty) { }
}
