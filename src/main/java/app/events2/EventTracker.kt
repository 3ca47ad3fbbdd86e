/*
 * Sink for free-text log messages and named events with optional string parameters.
 */
package app.events2

interface EventTracker {

    fun logMessage(message: String)
    fun logEvent(eventName: String, params: Map<String, String>?)
}
