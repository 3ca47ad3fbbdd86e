/*
 * Builds the CertificatePinnerImpl singleton around the shared Session, and AppModules also binds
 * it as AuthType through AuthTypeRegistrar.
 */
package app.di17

import app.network2.CertificatePinnerImpl
import app.network2.Session
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SessionRepositoryFactory : Function2<Scope, ParametersHolder, CertificatePinnerImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): CertificatePinnerImpl {
        return CertificatePinnerImpl(scope.get<Session>())
    }
}
