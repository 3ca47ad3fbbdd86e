/*
 * Adds Repository as a secondary type of the DelegatingRepository definition, so requests for
 * Repository return that same bean.
 */
package di.modules3

import app.data.repository.DelegatingRepository
import app.data.repository.Repository
import org.koin.core.definition.BeanDefinition

internal val RdScopeRegistrar: BeanDefinition<DelegatingRepository>.() -> Unit = {
    secondaryTypes = secondaryTypes + Repository::class
}
