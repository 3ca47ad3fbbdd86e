/*
 * Sends analytics calls to FirebaseAnalytics. Every event name, parameter name and property key
 * passes through sanitizeEventName first, while values are passed unchanged or as strings. Region
 * is stored as an ordinary user property under a fixed key.
 */
package analytics3

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam
import androidx.core.os.bundleOf
import androidx.datastore.preferences.protobuf.h1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

class FirebaseSink(private val firebase: FirebaseAnalytics) : Analytics {

    /**
     * Runs two replacements in turn, the second on the result of the first, so the output depends
     * on both.
     */
    private fun sanitizeEventName(name: String): String {
        return name.replace(
            h1_2.l(-1269740593239L),
            h1_2.l(-1278330527831L),
        ).replace(
            h1_2.l(-1286920462423L),
            h1_2.l(-1295510397015L),
        )
    }

    override fun setUserId(userId: String) {
        firebase.setUserId(userId)
    }

    override fun setUserName(userName: String) {
        firebase.logEvent(h1_2.l(-1531733598295L)) {
            param(h1_2.l(-1583273205847L), userName)
            param(h1_2.l(-1634812813399L), h1_2.l(-1690647388247L))
        }
    }

    override fun setUserProperties(properties: Map<String, Any?>) {
        // Each entry is set with its own call. A null value stays null through ?.toString() rather
        // than becoming the text null.
        properties.forEach { entry ->
            firebase.setUserProperty(
                sanitizeEventName(entry.key),
                entry.value?.toString(),
            )
        }
    }

    override fun logEvent(event: AnalyticsEvent) {
        firebase.logEvent(sanitizeEventName(event.name), null)
    }

    override fun logEventWithParams(
        event: AnalyticsEvent,
        params: ArrayList<AnalyticsParam>,
    ) {
        // Names that become equal after sanitizing collide in the bundle, and the later pair wins.
        val bundle = bundleOf(
            *params
                .map { sanitizeEventName(it.name) to it.value }
                .toTypedArray()
        )
        firebase.logEvent(sanitizeEventName(event.name), bundle)
    }

    override fun setRegion(region: String) {
        // Going through setUserProperties means the region key is sanitized like any other
        // property key.
        setUserProperties(mapOf(regionKey to region))
    }

    companion object {
        private val regionKey = h1_2.l(-1746481963095L)
    }
}
