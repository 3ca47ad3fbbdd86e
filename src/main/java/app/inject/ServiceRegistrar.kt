/*
 * Definition option that adds DialogDisplayer to a bean's secondary types, keeping those already
 * there, so Koin also resolves that bean by this type.
 */
package app.inject

import app.review.DialogDisplayer
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition

internal class ServiceRegistrar : (BeanDefinition<*>) -> Unit {
  override fun invoke(beanDefinition: BeanDefinition<*>) {
    val originalSecondaryTypes: List<KClass<*>> = beanDefinition.secondaryTypes
    beanDefinition.secondaryTypes = originalSecondaryTypes + DialogDisplayer::class
  }

  companion object {
    val Instance: ServiceRegistrar = ServiceRegistrar()
  }
}
