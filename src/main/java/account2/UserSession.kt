/*
 * Groups an analytics sink and an account service into one session object.
 */
package account2

import app.analytics.events.AnalyticsSink
import app.session2.AccountService

class UserSession(
    val client: AnalyticsSink,
    val store: AccountService
)
