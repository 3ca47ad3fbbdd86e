/*
 * Adds AccountService as a secondary type, so get<AccountService>() resolves to the configured
 * bean.
 */
package app.di15

import app.session2.AccountService
import org.koin.core.definition.BeanDefinition

object TwBindingsFactory : (BeanDefinition<*>) -> Unit {
    override fun invoke(params: BeanDefinition<*>) {
        params.secondaryTypes += AccountService::class
    }
}
