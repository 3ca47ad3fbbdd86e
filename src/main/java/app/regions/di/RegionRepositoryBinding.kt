/*
 * Option callback that the regions module attaches to its singleton repository definition.
 */
package app.regions.di

import region.RegionRepository
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition

// Also exposes the definition under the RegionRepository type.
internal object RegionRepositoryBinding : Function1<BeanDefinition<*>, Unit> {
  override fun invoke(definition: BeanDefinition<*>) {
    val types: List<KClass<*>> = definition.secondaryTypes
    // Lookups by region.RegionRepository would not find this definition without this line, because
    // otherwise Koin lists it only under its concrete class.
    definition.secondaryTypes = types + RegionRepository::class
  }
}
