/*
 * Serializable local metrics settings holding a single post-sustain look time in milliseconds.
 */
package app.metrics2

import kotlinx.serialization.Serializable

@Serializable
data class LocalMetricsSettings(
  val postSustainLookTimeInMs: Int
) {
  companion object
}
