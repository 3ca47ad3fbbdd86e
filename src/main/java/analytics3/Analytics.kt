/*
 * Common contract for the analytics sinks in this package: user identity, user properties, region,
 * and events with or without parameters.
 */
package analytics3

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

interface Analytics {

    fun setUserId(userId: String)

    fun setUserName(userName: String)

    fun setUserProperties(properties: Map<String, Any?>)

    fun logEvent(event: AnalyticsEvent)

    fun logEventWithParams(event: AnalyticsEvent, params: ArrayList<AnalyticsParam>)

    fun setRegion(region: String)
}
