/*
 * Builds the memory detail route from memoryId, so "7" gives "memories-detail/7".
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class MemoryDetailRoute(
    private val memoryId: String,
) : NavRoute() {

    override fun getRoute() = "memories-detail/$memoryId"
}
