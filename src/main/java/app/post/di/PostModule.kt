package app.post.di

import app.music.remote.SpotifyApi
import app.music.remote.SpotifyRemoteDataSource
import app.network2.DispatcherHolder
import music2.MemoriesRemoteSource
import music.MusicRepositoryImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val PostModule = module {
    // Anything asking for MemoriesRemoteSource receives this single MusicRepositoryImpl.
    singleOf(::MusicRepositoryImpl) { bind<MemoriesRemoteSource>() }
    // SpotifyApi is created once from the shared DispatcherHolder client.
    single { get<DispatcherHolder>().io.create(SpotifyApi::class.java) }
    singleOf(::SpotifyRemoteDataSource)
}
