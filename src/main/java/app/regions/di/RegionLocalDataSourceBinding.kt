/*
 * Option callback that the regions module attaches to the Context-bound local data source factory
 * definition.
 */
package app.regions.di

import app.region2.RegionRepository as RegionLocalDataSource
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition

// Also exposes the definition under the RegionLocalDataSource type.
internal object RegionLocalDataSourceBinding : Function1<BeanDefinition<*>, Unit> {
  override fun invoke(definition: BeanDefinition<*>) {
    val types: List<KClass<*>> = definition.secondaryTypes
    // Appends to the existing secondary types rather than replacing them, so types added earlier
    // on the same definition are kept.
    definition.secondaryTypes = types + RegionLocalDataSource::class
  }
}
