/*
 * Applied via onOptions to the ItemRepository single, so the FriendsDataSource that
 * ChatRepositoryFactory requests is that same instance.
 */
package app.di.chat

import app.items.FriendsDataSource
import org.koin.core.definition.BeanDefinition

// Also registers the definition under FriendsDataSource.
object SingleOfRepositoryRegistration : Function1<BeanDefinition<*>, Unit> {
	override fun invoke(p1: BeanDefinition<*>) {
		p1.secondaryTypes = p1.secondaryTypes + FriendsDataSource::class
	}
}
