/*
 * Forwards only events to an EventTracker, always passing a map, so a call without parameters
 * sends an empty one. User id, name, properties and region are ignored.
 */
package analytics3

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam
import app.events2.EventTracker

class ServiceAnalytics(private val service: EventTracker) : Analytics {

    override fun setUserId(userId: String) {
    }

    override fun setUserName(userName: String) {
    }

    override fun setUserProperties(properties: Map<String, Any?>) {
    }

    override fun logEvent(event: AnalyticsEvent) {
        service.logEvent(event.name, emptyMap())
    }

    override fun logEventWithParams(
        event: AnalyticsEvent,
        params: ArrayList<AnalyticsParam>,
    ) {

        service.logEvent(
            event.name,
            buildMap<String, String> {
                // Each value is turned into text with toString, and a repeated name keeps its last
                // value.
                params.forEach { param ->
                    put(param.name, param.value.toString())
                }
            },
        )
    }

    override fun setRegion(region: String) {
    }
}
