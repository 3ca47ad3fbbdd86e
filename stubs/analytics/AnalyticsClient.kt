// Stand-in for the product-analytics SDK's client, which cannot be had: it keeps the user it was
// told about in memory; reset() forgets that user, as the SDK does on logout.
package analytics

class AnalyticsClient {
    var userId: String? = null

    fun reset() {
        userId = null
    }
}
