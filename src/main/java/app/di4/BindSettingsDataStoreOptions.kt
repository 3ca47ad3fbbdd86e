/*
 * Option hook that also registers a Koin bean under SettingsDataStore and keeps its existing
 * secondary types.
 */
package app.di4

import org.koin.core.definition.BeanDefinition
import settings.SettingsDataStore

object BindSettingsDataStoreOptions : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.secondaryTypes = definition.secondaryTypes + SettingsDataStore::class
    }
}
