package myprofile

import app.deeplink2.DeepLinkNavigator
import routes.Route

/**
 * Navigates to Route.Settings; PopBackLambda is the one that pops.
 */
class NavigateBackLambda(val navigator: DeepLinkNavigator) : Function0<kotlin.Unit> {
	public override fun invoke() {
		navigator.navigateRoute(Route.Settings)
	}
}
