/*
 * Koin definition that builds DeepLinkConfig from the scope's PhoneTokenSource and Context; it
 * ignores its parameters, so both must already be registered.
 */
package app.service

import android.content.Context
import app.deeplink2.DeepLinkConfig
import app.phone.api.PhoneTokenSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RepositoryFactory : Function2<Scope, ParametersHolder, DeepLinkConfig> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeepLinkConfig {
        return DeepLinkConfig(
            phoneTokenSource = p1.get<PhoneTokenSource>(),
            context = p1.get<Context>(),
        )
    }
}
