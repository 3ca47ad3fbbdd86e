/*
 * Event tracker that accepts and discards every message and event.
 */
package app.events2

class NoOpEventTracker : EventTracker {
    override fun logMessage(message: String) {
        // No-op
    }

    override fun logEvent(eventName: String, params: Map<String, String>?) {
        // No-op
    }
}
