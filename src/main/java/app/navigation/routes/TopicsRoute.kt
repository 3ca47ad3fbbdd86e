/*
 * Builds the topics route with the chosen topic as the selectedTopic query value.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class TopicsRoute(private val selectedTopic: String) : NavRoute() {

    override fun getRoute(): String = "request/topics?selectedTopic=$selectedTopic"
}
