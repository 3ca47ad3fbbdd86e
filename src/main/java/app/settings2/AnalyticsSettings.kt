/*
 * Groups the batch and metrics settings into one immutable analytics value.
 */
package app.settings2

data class AnalyticsSettings(val batch: BatchSettings, val metrics: MetricsSettings)
