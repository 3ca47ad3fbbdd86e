/*
 * Broadcasts identity, property and event calls to four sinks in a fixed order.
 */
package app.analytics.events

import analytics4.AnalyticsEvent as TrackableEvent
import analytics3.Analytics
import analytics3.ContextAnalytics
import analytics3.FirebaseSink
import analytics3.NoOpAnalytics
import analytics3.ServiceAnalytics

class AnalyticsRouter(
    contextAnalytics: ContextAnalytics,
    firebaseSink: FirebaseSink,
    noOpAnalytics: NoOpAnalytics,
    serviceAnalytics: ServiceAnalytics
) : AnalyticsSink {
    /**
     * Every method walks this list in order, so noOpAnalytics always receives a call first and
     * serviceAnalytics last.
     */
    val sinks: List<Analytics> = listOf(
        noOpAnalytics,
        contextAnalytics,
        firebaseSink,
        serviceAnalytics
    )

    override fun setUserId(userId: String) {
        sinks.forEach { it.setUserId(userId) }
    }

    override fun setDeviceId(deviceId: String) {
        // The device id reaches each sink through its setUserName method.
        sinks.forEach { it.setUserName(deviceId) }
    }

    override fun setUserProperties(properties: Map<String, Any>) {
        sinks.forEach { it.setUserProperties(properties) }
    }

    override fun track(event: TrackableEvent) {
        val params = ArrayList(event.params)
        // Region events update every sink's region before the event itself is logged.
        if (event is AnalyticsEvent.RegionEvents.Region) {
            sinks.forEach { it.setRegion(event.region) }
        }
        // Events with no params, such as ViewedRealPeopleCard, go through logEvent, and all others
        // get the copied list.
        if (params.isEmpty()) {
            sinks.forEach { it.logEvent(event) }
        } else {
            sinks.forEach { it.logEventWithParams(event, params) }
        }
    }
}
