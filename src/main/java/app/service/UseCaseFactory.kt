/*
 * Koin definition that wires DeepLinkNavigatorImpl from the DeepLinkConfig and DeepLinkParser
 * singletons, so both definitions must be registered in the same graph before resolution.
 */
package app.service

import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkNavigatorImpl
import app.parser.DeepLinkParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UseCaseFactory : Function2<Scope, ParametersHolder, DeepLinkNavigatorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkNavigatorImpl {
        return DeepLinkNavigatorImpl(
            config = scope.get<DeepLinkConfig>(),
            parser = scope.get<DeepLinkParser>()
        )
    }
}
