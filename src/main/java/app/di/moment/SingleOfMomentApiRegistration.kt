/*
 * Applied via onOptions to the RemoteMomentDataSourceImpl single, so the MomentDataSource lookup
 * in MomentsRepositoryImpl gets that same instance.
 */
package app.di.moment

import moment.data.MomentDataSource
import org.koin.core.definition.BeanDefinition

// Also registers the definition under MomentDataSource.
object SingleOfMomentApiRegistration : Function1<BeanDefinition<*>, Unit> {
	override fun invoke(p1: BeanDefinition<*>) {
		p1.secondaryTypes = p1.secondaryTypes + MomentDataSource::class
	}
}
