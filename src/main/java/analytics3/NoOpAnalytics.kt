/*
 * Implements every Analytics call as an empty body, so code holding this instance can make any
 * call and nothing is recorded or sent.
 */
package analytics3

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

class NoOpAnalytics : Analytics {
    override fun setUserId(userId: String) {
    }

    override fun setUserName(userName: String) {
    }

    override fun setUserProperties(properties: Map<String, Any?>) {
    }

    override fun logEvent(event: AnalyticsEvent) {
    }

    override fun logEventWithParams(event: AnalyticsEvent, params: ArrayList<AnalyticsParam>) {
    }

    override fun setRegion(region: String) {
    }
}
