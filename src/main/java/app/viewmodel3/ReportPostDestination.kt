/*
 * Maps the report-post route to ReportPostScreen inside RouteContainer.
 */
package app.viewmodel3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteContainer
import app.report.post.ReportPostScreen
import evraro.app.entities.User

/**
 * The User from RouteContainer is not passed on.
 */
val RouteReportPost: @Composable (User) -> Unit =
    {
        ReportPostScreen()
    }

/**
 * Neither lambda argument is read.
 */
val ReportPostDestination: @Composable (anim: AnimatedContentScope, backStackEntry: NavBackStackEntry) -> Unit =
    { _, _ ->
        RouteContainer(content = RouteReportPost)
    }
