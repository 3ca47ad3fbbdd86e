/*
 * Forwards analytics calls to a TrackingClient that is built and started when the object is
 * created. User properties and region are packed into a UserTraits object, each trait tagged with
 * a numeric first argument, and sent in one updateTraits call. Events go to track with their name
 * and, when given, a map of parameters.
 */
package analytics3

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam
import android.content.Context
import androidx.datastore.preferences.protobuf.h1_2
import tracking.TrackingClient
import tracking.TrackingConfig
import userproperties.UserTraits

class ContextAnalytics(context: Context) : Analytics {

    /**
     * The client is built and started once per instance in the initializer, so it is already
     * running before any override below can reach it.
     */
    private val tracker =
        TrackingClient(
            TrackingConfig(
                sdkName,
                context
            )
        ).apply {
            startup.start()
        }

    override fun setUserId(userId: String) {
        tracker.setUserId(userId)
    }

    override fun setUserName(userName: String) {
    }

    override fun setUserProperties(properties: Map<String, Any?>) {
        val attributes = UserTraits()
        // Each entry adds one trait to the same UserTraits. A value of a type with no branch
        // below, such as Double or a list, is left out.
        properties.forEach { entry ->
            when (val value = entry.value) {
                is String -> attributes.setTrait(
                    1,
                    entry.key,
                    value
                )

                is Long -> attributes.setTrait(
                    1,
                    entry.key,
                    value
                )

                is Int -> attributes.setTrait(
                    1,
                    entry.key,
                    value
                )

                is Float -> attributes.setTrait(
                    1,
                    entry.key,
                    value
                )

                is Boolean -> attributes.setTrait(
                    1,
                    entry.key,
                    value
                )

                // null values are sent with operation 7 and a "-" placeholder
                null -> attributes.setTrait(7, entry.key, "-")
            }
        }

        // All traits go out in a single update, so an empty map still sends an empty UserTraits.
        tracker.updateTraits(attributes)
    }

    override fun logEvent(event: AnalyticsEvent) {
        tracker.track(
            event.name,
        )
    }

    override fun logEventWithParams(event: AnalyticsEvent, params: ArrayList<AnalyticsParam>) {
        tracker.track(
            event.name,
            buildMap {
                // Parameters with the same name overwrite each other: for two params both named a,
                // only the later value is sent.
                params.forEach { param ->
                    put(param.name, param.value)
                }
            },
        )
    }

    override fun setRegion(region: String) {
        val attributes = UserTraits()
        // Region travels as a single trait under a fixed key, in its own update, apart from
        // setUserProperties.
        attributes.setTrait(
            4,
            regionKey,
            region
        )
        tracker.updateTraits(attributes)
    }

    companion object {
        private val sdkName = h1_2.l(-728574713943L)
        private val regionKey = h1_2.l(-870308634711L)
    }
}
