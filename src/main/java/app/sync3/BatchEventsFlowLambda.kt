/*
 * Reports true only for a non-null, non-empty list holding at least minBatchSize events.
 */
package app.sync3

internal fun batchEventsFlowLambda(events: List<Any>?, minBatchSize: Int): Boolean {
    return !events.isNullOrEmpty() && events.size >= minBatchSize
}
