/*
 * Appends EventFlowProvider to a Koin definition's secondary types, so that definition also
 * resolves when EventFlowProvider is requested.
 */
package app.di.modules5

import app.events2.EventFlowProvider
import org.koin.core.definition.BeanDefinition

object AddEventFlowProviderClassToList : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + EventFlowProvider::class
    }
}
