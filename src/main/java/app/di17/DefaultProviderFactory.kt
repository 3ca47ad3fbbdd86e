/*
 * Supplies the Session singleton as a fresh ApiEndpoints and takes nothing from the scope or the
 * parameters.
 */
package app.di17

import app.network2.ApiEndpoints
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultProviderFactory : Function2<Scope, ParametersHolder, ApiEndpoints> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiEndpoints {
        return ApiEndpoints()
    }
}
