/*
 * A value sink that listeners can subscribe to for running statistics.
 */
package app.vitals

internal interface VitalSource : ValueSink {
  fun subscribe(listener: VitalListener)
}
