/*
 * Holds the single metric setting postSustainLookTimeInMs as an Int.
 */
package app.settings2

data class MetricsSettings(val postSustainLookTimeInMs: Int)
