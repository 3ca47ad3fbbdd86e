/*
 * Applied via onOptions to the MomentsRepositoryImpl single, so any ContactSource lookup returns
 * that repository; earlier secondary types are kept.
 */
package app.di.moment

import app.contacts.source.ContactSource
import org.koin.core.definition.BeanDefinition

// Also registers the definition under ContactSource.
object SingleOfMomentRegistration : Function1<BeanDefinition<*>, Unit> {
	override fun invoke(p1: BeanDefinition<*>) {
		p1.secondaryTypes = p1.secondaryTypes + ContactSource::class
	}
}
