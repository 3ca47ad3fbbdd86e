/*
 * Lets a Koin definition also be resolved as VideoSource by appending that type to its secondary
 * types.
 */
package app.di4

import org.koin.core.definition.BeanDefinition
import storyvideo.VideoSource

object BindVideoSourceOptions : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.secondaryTypes = definition.secondaryTypes + VideoSource::class
    }
}
