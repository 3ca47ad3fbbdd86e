package myprofile

import app.deeplink2.DeepLinkNavigator
import app.navigation.routes.SettingsRoute

/**
 * Navigates to SettingsRoute; PopBackLambda is the one that pops.
 */
class NavigateBackLambda(val navigator: DeepLinkNavigator) : Function0<kotlin.Unit> {
	public override fun invoke() {
		navigator.navigateRoute(SettingsRoute)
	}
}
