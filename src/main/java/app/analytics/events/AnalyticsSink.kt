/*
 * Defines the calls AnalyticsRouter fans out: identity, user properties and event tracking.
 */
package app.analytics.events

import analytics4.AnalyticsEvent as TrackableEvent
interface AnalyticsSink {
    fun setUserId(userId: String)
    fun setDeviceId(deviceId: String)
    fun setUserProperties(properties: Map<String, Any>)
    fun track(event: TrackableEvent)
}
