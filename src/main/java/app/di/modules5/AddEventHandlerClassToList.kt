/*
 * Makes a Koin definition also resolvable as EventHandler by appending that class to its secondary
 * types.
 */
package app.di.modules5

import handlers.Handler as EventHandler
import org.koin.core.definition.BeanDefinition

object AddEventHandlerClassToList : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + EventHandler::class
    }
}
