/*
 * Contract each analytics backend implements to receive the calls AnalyticsHub forwards.
 */
package analytics

interface AnalyticsService {
    fun setUserId(id: String?)
    fun setUserProperty(property: AnalyticsProperty)
    fun sendEventName(event: String)
    fun sendEvent(event: AnalyticsHub.Event)
}
