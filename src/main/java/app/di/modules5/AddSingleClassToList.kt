/*
 * Appends GestureListener to the definition's secondary types so Koin also returns this definition
 * for GestureListener lookups.
 */
package app.di.modules5

import app.events2.GestureListener
import org.koin.core.definition.BeanDefinition

object AddSingleClassToList : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + GestureListener::class
    }
}
