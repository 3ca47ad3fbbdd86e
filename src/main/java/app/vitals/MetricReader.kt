/*
 * Produces one metric reading; the readers here return null when the read fails.
 */
package app.vitals

internal fun interface MetricReader {
  fun read(): Double?
}
