/*
 * Destination callback that passes each View's route to setDeviceId on the analytics sink.
 */
package evraro.app.design.navigation

import app.analytics.events.AnalyticsSink

class NavigateToRouteLambda(analytics: AnalyticsSink) :
    (ComposeNavigationObserver.View) -> Unit {

    private val navigator: AnalyticsSink = analytics

    override fun invoke(destination: ComposeNavigationObserver.View) {
        navigator.setDeviceId(
            destination.route
        )
    }
}
