/*
 * Callback that pops the navigator's back stack when invoked.
 */
package myprofile

import app.deeplink2.DeepLinkNavigator

class PopBackLambda(val navigator: DeepLinkNavigator) : Function0<kotlin.Unit> {
	public override fun invoke() {
		navigator.pop()
	}
}
