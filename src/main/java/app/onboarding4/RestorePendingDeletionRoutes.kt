package app.onboarding4

import androidx.navigation.NamedNavArgument

object RestorePendingDeletionRoutes {
    // Route template with the days-remaining query argument
    val routeTemplate = RouteTemplate().apply {
        argumentNames.add("numberOfDaysRemaining")
    }
    val routePattern: String = routeTemplate.toRoutePattern()
    val routeArguments: List<NamedNavArgument> = routeTemplate.arguments

    /**
     * For 5 this gives "RestorePendingDeletionProfile?numberOfDaysRemaining=5", matching
     * routePattern. The map key must equal the name added to routeTemplate, or the placeholder is
     * left unreplaced.
     */
    fun buildDaysRemainingRoute(daysRemaining: Long): String {
        val arguments = mapOf("numberOfDaysRemaining" to daysRemaining.toString())
        // Fill each {name} placeholder of the pattern with its value
        return arguments.entries.fold(routeTemplate.toRoutePattern()) { route, (name, value) ->
            route.replace("{$name}", value)
        }
    }
}
