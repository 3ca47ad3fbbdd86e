/*
 * Koin definition that wraps the scope's StringProvider in a ProfileMapper. As a factory binding,
 * every resolution yields a new mapper.
 */
package app.help.di

import app.common.StringProvider
import profile.ProfileMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HelpRepositoryFactory : (Scope, ParametersHolder) -> ProfileMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileMapper {
        val repository: StringProvider = scope.get()
        return ProfileMapper(
            repository
        )
    }
}
