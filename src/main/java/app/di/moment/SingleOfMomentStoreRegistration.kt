/*
 * Applied via onOptions to the FlowRepositoryImpl single, so the FlowRepository lookup in
 * MomentFeedRepositoryFactory gets that instance.
 */
package app.di.moment

import data.store.FlowRepository
import org.koin.core.definition.BeanDefinition

// Also registers the definition under FlowRepository.
object SingleOfMomentStoreRegistration : Function1<BeanDefinition<*>, Unit> {
	override fun invoke(p1: BeanDefinition<*>) {
		p1.secondaryTypes = p1.secondaryTypes + FlowRepository::class
	}
}
