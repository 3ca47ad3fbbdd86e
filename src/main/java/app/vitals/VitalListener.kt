/*
 * Called with a listener's updated statistics after each new sample.
 */
package app.vitals

internal fun interface VitalListener {
  fun onUpdate(info: VitalInfo)
}
