/*
 * Appends EventTracker to the definition's secondary types, letting Koin bind that definition to
 * EventTracker as well.
 */
package app.di.modules5

import app.events2.EventTracker
import org.koin.core.definition.BeanDefinition

object AddSecondSingleClassToList : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + EventTracker::class
    }
}
