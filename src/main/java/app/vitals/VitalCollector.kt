/*
 * Turns each value passed to update into a per-listener running count, minimum, maximum and mean,
 * and calls every listener with its new VitalInfo.
 */
package app.vitals

internal class VitalCollector : VitalSource {
  /**
   * NaN means no value has arrived yet, so subscribe starts the listener empty.
   */
  @Suppress("MemberVisibilityCanBePrivate") var latestValue: Double = Double.NaN
  private val listeners = LinkedHashMap<VitalListener, VitalInfo>()

  private fun addSample(listener: VitalListener, value: Double) {
    val existing = listeners[listener] ?: VitalInfo.EMPTY
    val count = existing.sampleCount + 1
    val info = VitalInfo(
            count,
            minOf(value, existing.minValue),
            maxOf(value, existing.maxValue),
            meanValue = (existing.sampleCount * existing.meanValue + value) / count
            )
    listener.onUpdate(info)
    synchronized(listeners) {
      listeners[listener] = info
    }
  }

  override fun subscribe(listener: VitalListener) {
    val value = latestValue
    synchronized(listeners) {
      // Subscribing a listener again resets its statistics.
      listeners[listener] = VitalInfo.EMPTY
      // A new subscriber gets the latest value straight away as its first sample.
      if (!value.isNaN()) addSample(listener, value)
    }
  }

  override fun update(value: Double) {
    latestValue = value
    synchronized(listeners) {
      listeners.keys.forEach {
        addSample(it, value)
      }
    }
  }
}
