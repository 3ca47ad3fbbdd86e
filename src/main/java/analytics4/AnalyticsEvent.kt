/*
 * An analytics event: a name plus an ordered list of parameters.
 */
package analytics4

interface AnalyticsEvent {
    val name: String
    val params: List<AnalyticsParam>
}
