package app.di17

import app.network2.CertificatePinnerImpl
import security.AuthType
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

// Also exposes the implementation under the AuthType interface.
internal object AuthTypeRegistrar : Function1<BeanDefinition<CertificatePinnerImpl>, Unit> {
    /**
     * Both lookups return the same CertificatePinnerImpl singleton rather than separate objects.
     */
    override fun invoke(it: BeanDefinition<CertificatePinnerImpl>) {
        it.bind<AuthType>()
    }
}
