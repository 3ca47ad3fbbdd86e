/*
 * Applied as the options of the KeystoreCipher single in FofModules, so requests for
 * MessageResolver get that singleton.
 */
package app.di20

import messages.MessageResolver
import org.koin.core.definition.BeanDefinition

// Also registers the definition under MessageResolver.
internal object SingleBindingsConfig : (BeanDefinition<*>) -> Unit {
  override fun invoke(definition: BeanDefinition<*>) {
    // Appending with += keeps any secondary types already set on the definition.
    definition.secondaryTypes += MessageResolver::class
  }
}
