/*
 * Option callback that the regions module attaches to its singleton remote data source definition.
 */
package app.regions.di

import app.region3.RegionDataSource
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition

// Also exposes the definition under the RegionDataSource type.
internal object RegionDataSourceBinding : Function1<BeanDefinition<*>, Unit> {
  override fun invoke(definition: BeanDefinition<*>) {
    val types: List<KClass<*>> = definition.secondaryTypes
    // Builds a new list holding the existing secondary types plus this interface; applying it
    // twice lists the type twice.
    definition.secondaryTypes = types + RegionDataSource::class
  }
}
