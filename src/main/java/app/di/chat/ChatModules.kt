package app.di.chat

import app.network2.DispatcherHolder
import app.user.RemoteUserDataSource
import app.user.RemoteUserDataSourceImpl
import app.user.cache.InMemoryUserCache
import app.user.cache.UserCache
import app.user.repository.UserRepository
import app.user.repository.UserRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import profile3.ProfileApi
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
		// Other users' profiles and the user search, shared by the friends, profile and report
		// screens; the cache is a single so every screen sees the same users.
		single<ProfileApi> { get<DispatcherHolder>().io.create(ProfileApi::class.java) }
		singleOf(::RemoteUserDataSourceImpl) { bind<RemoteUserDataSource>() }
		singleOf(::InMemoryUserCache) { bind<UserCache>() }
		singleOf(::UserRepositoryImpl) { bind<UserRepository>() }
	}
}
