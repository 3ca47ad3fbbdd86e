/*
 * Koin definition that builds a UserSession from an AnalyticsSink and an AccountService, both
 * resolved from the calling scope. The passed parameters are ignored.
 */
package app.contact.di

import account2.UserSession
import app.analytics.events.AnalyticsSink
import app.session2.AccountService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactDetailsFactory : (Scope, ParametersHolder) -> UserSession {
    override fun invoke(scope: Scope, params: ParametersHolder): UserSession {
        val sink: AnalyticsSink = scope.get()
        val session: AccountService = scope.get()
        // Arguments are positional, so the sink must come before the account service.
        return UserSession(
            sink,
            session
        )
    }

}
