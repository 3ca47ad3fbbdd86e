/*
 * Builds a memory route with memoryId in the path and fromAnalyticsViewValue as a query value,
 * where null becomes empty: ("m1", null) gives "memories/m1?fromAnalyticsViewValue=".
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class MemoryRoute(
    private val memoryId: String,
    private val fromAnalyticsViewValue: String?,
) : NavRoute() {

    override fun getRoute() = "memories/${memoryId}?fromAnalyticsViewValue=${fromAnalyticsViewValue.orEmpty()}"
}
