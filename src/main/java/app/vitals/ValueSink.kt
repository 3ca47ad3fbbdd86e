/*
 * Receives new values of a metric, one Double at a time.
 */
package app.vitals

internal fun interface ValueSink {
  fun update(value: Double)
}
