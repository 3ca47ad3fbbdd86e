/*
 * A callback that navigates to SettingsRoute.contactRoute.path without any pop options.
 */
package app.faq.nav

import androidx.navigation.NavController
import app.navigation.routes.SettingsRoute

class NavigateToRouteAction(val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.navigate(route = SettingsRoute.contactRoute.path)
    }
}
