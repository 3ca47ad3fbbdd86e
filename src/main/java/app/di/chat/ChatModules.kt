package app.di.chat

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

object ChatModules {
	val chatModule: Module = module {
		factory(definition = ChatStoreFactory())
		factory(definition = ChatSessionFactory())
		// onOptions adds a secondary type, so get<FriendRepository>() returns this same singleton.
		single(definition = ChatRepositoryFactory()).onOptions(SingleOfCacheRegistration)
		single(definition = ChatGatewayFactory()).onOptions(SingleOfEntityRegistration)
		single(definition = ChatCacheFactory()).onOptions(SingleOfRepositoryRegistration)
		single(definition = ChatServiceResolver)
	}
}
