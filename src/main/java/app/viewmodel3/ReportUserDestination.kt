/*
 * Maps the report-user route to ReportUserScreen, wrapped in RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.report.user.ReportUserScreen
import evraro.app.entities.User

/**
 * The User is ignored, because ReportUserScreen takes no parameters.
 */
val ReportUserContent: @Composable (User) -> Unit =
    {
        ReportUserScreen()
    }

/**
 * No route arguments are read.
 */
val ReportUserDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = ReportUserContent)
    }
