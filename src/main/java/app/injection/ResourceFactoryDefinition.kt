/*
 * Koin definition, registered as a factory, so each lookup builds a new UserNameErrorMapper around
 * the StringProvider resolved from the scope.
 */
package app.injection

import app.common.StringProvider
import app.profile.username.UserNameErrorMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class ResourceFactoryDefinition : Function2<Scope, DefinitionParameters, app.profile.username.UserNameErrorMapper> {
    override fun invoke(scope: Scope, utils: DefinitionParameters): UserNameErrorMapper {
        val resources = scope.get<StringProvider>()
        return UserNameErrorMapper(resources)
    }
}
