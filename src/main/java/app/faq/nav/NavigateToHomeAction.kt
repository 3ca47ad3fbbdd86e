/*
 * A callback that navigates to TimelineFirstTabRoute.path with NavigatePopUpToBuilder's options
 * applied.
 */
package app.faq.nav

import androidx.navigation.NavController
import app.navigation.routes.TimelineFirstTabRoute

class NavigateToHomeAction(val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.navigate(
            route = TimelineFirstTabRoute.path,
            builder = NavigatePopUpToBuilder
        )
    }
}
