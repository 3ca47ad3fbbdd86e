/*
 * Koin definition that creates a DeepLinkParser with no dependencies, ignoring both scope and
 * parameters.
 */
package app.service

import app.parser.DeepLinkParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceFactory : Function2<Scope, ParametersHolder, DeepLinkParser> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeepLinkParser {
        return DeepLinkParser()
    }
}
