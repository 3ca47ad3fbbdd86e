/*
 * Applied via onOptions to the FriendsRepositoryImpl single, so get<FriendRepository>() returns
 * that same instance; existing secondary types are kept.
 */
package app.di.chat

import app.jalvitix.FriendRepository
import org.koin.core.definition.BeanDefinition

// Also registers the definition under FriendRepository.
object SingleOfCacheRegistration : Function1<BeanDefinition<*>, Unit> {
	override fun invoke(p1: BeanDefinition<*>) {
		p1.secondaryTypes = p1.secondaryTypes + FriendRepository::class
	}
}
