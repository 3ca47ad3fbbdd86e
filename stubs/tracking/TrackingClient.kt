// Stand-in for the product-analytics SDK's client (Amplitude's Amplitude), under the name the app
// imports it by. There is no analytics service here: the user id, the user traits and the tracked
// events are kept in memory.
package tracking

import userproperties.UserTraits

class TrackingClient(val config: TrackingConfig) {
    val startup = Startup()
    var userId: String? = null
        private set
    val traits = mutableMapOf<String, Any?>()
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun updateTraits(update: UserTraits) {
        synchronized(traits) { update.applyTo(traits) }
    }

    fun track(eventType: String, properties: Map<String, Any?> = emptyMap()) {
        synchronized(events) { events += eventType to properties }
    }

    /** Starting the client; the stand-in has nothing to connect. */
    class Startup {
        var started = false
            private set

        fun start() {
            started = true
        }
    }
}
