/*
 * Adds PhoneNumberRepository as a secondary type to the PhoneNumberRepositoryImpl bean definition
 * it receives, so lookups by the interface return that same bean.
 */
package app.di.profile2

import app.phone3.PhoneNumberRepository
import app.phone3.PhoneNumberRepositoryImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.bind

internal object ProfileSingleOfConfigurer : (BeanDefinition<PhoneNumberRepositoryImpl>) -> Unit {
    override fun invoke(singleOf: BeanDefinition<PhoneNumberRepositoryImpl>) {
        with(singleOf) {
            bind<PhoneNumberRepository>()
        }
    }
}
