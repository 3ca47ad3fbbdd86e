/*
 * Applied through onOptions, this adds SettingsRepository to a definition's secondary types, so a
 * request for that type also resolves the bean.
 */
package app.di4

import app.settings.repository.SettingsRepository
import org.koin.core.definition.BeanDefinition

object BindSettingsRepositoryOptions : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.secondaryTypes = definition.secondaryTypes + SettingsRepository::class
    }
}
