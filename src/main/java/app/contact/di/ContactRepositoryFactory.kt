/*
 * Koin definition that wraps the scope's StringProvider in a new WalkthroughStateMapper. It is
 * registered as a factory, so each lookup builds a fresh mapper.
 */
package app.contact.di

import app.common.StringProvider
import app.onboarding.walkthrough.WalkthroughStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactRepositoryFactory : (Scope, ParametersHolder) -> WalkthroughStateMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): WalkthroughStateMapper {
        val repository: StringProvider = scope.get()
        return WalkthroughStateMapper(
            repository
        )
    }
}
