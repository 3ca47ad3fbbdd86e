/*
 * One analytics parameter, pairing a name with a value of any type.
 */
package analytics4

data class AnalyticsParam(val name: String, val value: Any)
