/*
 * Derives a query-style route pattern and matching string navigation arguments from baseRoute plus
 * the names added to argumentNames. Both are recomputed each time they are read.
 */
package app.onboarding4

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

class RouteTemplate {
    val baseRoute: String = "RestorePendingDeletionProfile"
    val argumentNames: MutableList<String> = mutableListOf<String>()
    val arguments: List<NamedNavArgument> get() = argumentNames.map { name ->
        navArgument(name) { type = NavType.StringType }
    }

    /**
     * For names a and b this gives RestorePendingDeletionProfile?a={a}&b={b}. Only the first name
     * gets "?", because route still equals baseRoute at that step.
     */
    fun toRoutePattern(): String = argumentNames.fold(baseRoute) { route, argName ->
        val queryPrefix = if (route == baseRoute) "?" else "&"
        "$route$queryPrefix$argName={$argName}"
    }
}
