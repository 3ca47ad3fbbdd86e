/*
 * Koin module that wires the music feature: repositories, remote sources, the settings view model,
 * the login callback handler and two music-service API interfaces. Most bindings are singletons,
 * but the auth remote source is a factory, so it is created anew on every injection. The web API
 * is built from the shared external Retrofit with a logging client extended by
 * SpotifyTokenInterceptor, so each of its calls passes through that interceptor.
 */
package app.post.di

import state.StateHolder
import app.music.login.CallbackHandler
import app.music.login.SpotifyLoginCallbackHandler
import app.music.remote.SpotifyApi
import app.music.remote.SpotifyRemoteDataSource
import app.network2.DispatcherHolder
import music2.MemoriesRemoteSource
import music.MusicRepositoryImpl
import musicsettings.SettingsMusicViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.injection2.DispatcherProvider
import app.media2.MusicChecker
import app.media2.MusicStatusSource
import app.spotify.api.SpotifyApi as SpotifyWebApi
import app.spotify.auth.SpotifyAuthRemoteDataSource
import app.sync2.SyncSource
import app.user.repository2.UserRepository
import app.user.repository2.UserRepositoryImpl
import httpclient.HttpClientProvider
import mapper.SpotifyMapper
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import spotify.data.SpotifyRepositoryImpl
import spotify.interceptor.BearerAccessTokenDataSource
import spotify.interceptor.SpotifyTokenInterceptor
import spotify.remote.SpotifyRemoteDataSource as SpotifyWebRemoteDataSource
import storage.InMemoryKeyValueStore

val PostModule = module {
    singleOf(::MusicRepositoryImpl) { bind<MemoriesRemoteSource>() }
    // This SpotifyApi is created through the io member of DispatcherHolder. It is separate from
    // the Retrofit-built SpotifyWebApi at the end of the module.
    single { get<DispatcherHolder>().io.create(SpotifyApi::class.java) }
    singleOf(::SpotifyRemoteDataSource)
    // The music account: login through the backend's page, its tokens and user kept on the device,
    // and the music service's own API called with the account's bearer token.
    single<SyncSource> {
        // A new InMemoryKeyValueStore is built inline, so its contents live only inside this
        // singleton and no other binding shares them.
        SpotifyRepositoryImpl(get(), get(), get(), InMemoryKeyValueStore(), get(), get(), get(), get(), get())
    }
    factory { SpotifyAuthRemoteDataSource(get()) }
    viewModelOf(::SettingsMusicViewModel)
    single<CallbackHandler> { SpotifyLoginCallbackHandler(get(), get()) }
    single { StateHolder(get()) }
    // SpotifyMapper is constructed directly rather than injected, and the io dispatcher is taken
    // from DispatcherProvider.
    single { SpotifyWebRemoteDataSource(get(), SpotifyMapper(), get(), get<DispatcherProvider>().io()) }
    single<UserRepository> { UserRepositoryImpl(get()) }
    single<MusicStatusSource> { MusicChecker(get()) }
    single { BearerAccessTokenDataSource(get()) }
    single { SpotifyTokenInterceptor(get(), get()) }
    single {
        // newBuilder copies the named external Retrofit and its client, so the shared instances
        // stay unchanged and only this API gets the interceptor.
        get<Retrofit>(named("retrofitExternalClient")).newBuilder()
            .client(get<HttpClientProvider>().loggingClient().newBuilder().addInterceptor(get<SpotifyTokenInterceptor>()).build())
            .build()
            .create(SpotifyWebApi::class.java)
    }
}
