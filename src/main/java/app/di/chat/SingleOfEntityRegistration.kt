/*
 * Applied via onOptions to the RemoteFriendsDataSourceImpl single, so RemoteFriendsDataSource
 * lookups, such as the one in ChatRepositoryFactory, get that instance.
 */
package app.di.chat

import jalvitix.data.RemoteFriendsDataSource
import org.koin.core.definition.BeanDefinition

// Also registers the definition under RemoteFriendsDataSource.
object SingleOfEntityRegistration : Function1<BeanDefinition<*>, Unit> {
	override fun invoke(p1: BeanDefinition<*>) {
		p1.secondaryTypes = p1.secondaryTypes + RemoteFriendsDataSource::class
	}
}
