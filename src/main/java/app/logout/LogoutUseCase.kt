/*
 * Logs out in three steps: it tracks the Account.Logout event, clears all repositories through
 * ClearReposUseCase, and resets the analytics client last.
 */
package app.logout

import analytics.AnalyticsClient
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink

class LogoutUseCase
    constructor(
        private val sessionStore: AnalyticsSink,
        private val analyticsClient: AnalyticsClient,
        private val clearRepos: ClearReposUseCase,
    ) {
        suspend operator fun invoke() {
            sessionStore.track(AnalyticsEvent.Account.Logout)
            // If clearing throws, analyticsClient.reset is skipped.
            clearRepos()
            analyticsClient.reset()
        }
    }
