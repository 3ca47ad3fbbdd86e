/*
 * Supplies the topics route template, which keeps {selectedTopic} as a literal placeholder in the
 * same pattern that TopicsRoute fills with a real value.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

object TopicsTemplateRoute : NavRoute() {

    private const val path = "request/topics?selectedTopic={selectedTopic}"

    override fun getRoute(): String = path
}
