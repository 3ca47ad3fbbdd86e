/*
 * Builds a new RequestHolder each time Koin asks for one, from a Logger2 and a StringProvider
 * taken from the scope.
 */
package app.di.modules4

import app.common.StringProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rum.sdk.Logger2
import session2.RequestHolder

/**
 * Builds the [RequestHolder] from the scope's [Logger2] and [StringProvider].
 */
class DataSourceDefinition : Function2<Scope, ParametersHolder, RequestHolder> {
    /**
     * The parameters are ignored, and each unqualified lookup throws if the scope cannot resolve
     * its type.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RequestHolder {
        val logger = scope.get<Logger2>(null, null)

        val prompt = scope.get<StringProvider>(null, null)

        return RequestHolder(logger, prompt)
    }
}
