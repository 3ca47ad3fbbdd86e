/*
 * Declares one Koin module that wires the post feature: mappers, local and remote post sources,
 * stores, list managers, the post repository, Retrofit APIs and the post map view model. Most
 * entries are singletons, built lazily on their first get(). The Dependencies bundle and
 * MarkerRepository are factories instead. Several singletons are also registered under an
 * interface with bind, so one instance answers for both types. Every constructor argument is
 * resolved by type through get(). Each type must therefore be provided by this or another loaded
 * module, or resolution fails at runtime.
 */
package app.di6

import ah.PostApi
import ah.PostInteractionApi
import app.data.post.DiscoveryListManager
import app.data.post.FriendOfFriendTimelineListManager
import app.data.post.LocalPostUpdateManager
import app.data.post.PostRepositoryComponents
import app.data.post.PostRepositoryImpl
import app.filter.PostFilters
import app.friendsposts.store.FriendsPostsStore
import app.friendsposts.store.FriendsPostsStoreImpl
import app.mapper.DtoMapper
import app.mapper.PostMapper
import app.mapper.ProfileMapper
import app.mapper.VisibilityMapper
import app.network2.DispatcherHolder
import app.post.remote2.PostRemoteDataSource
import app.post.remote2.PostRemoteDataSourceImpl
import app.posts.local.FriendsPostsDataSource
import app.posts.local.FriendsPostsLocalDataStore
import app.posts.local.SeenPostsDataSource
import app.posts.local.SeenPostsLocalDataSourceImpl
import app.repository.FriendRepository
import httpclient.HttpClientProvider
import app.image.CompositeImageDrawer
import app.image.DrawerDependencies
import app.map.postmap.PostMapViewModel
import marker.MarkerRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import renrivel.RenriVelRepository
import renrivel.RenriVelSource
import java.util.concurrent.TimeUnit

val appModule = module {
    // A factory, so each request builds a new bundle; the ten collaborators inside still come from
    // their own bindings, so singletons among them are shared.
    factory {
        PostRepositoryImpl.Dependencies(
            momentRepository = get(),
            friendsPostsLocalDataSource = get(),
            callaBexRepository = get(),
            friendsPostsStore = get(),
            remoteDataSource = get(),
            friendOfFriendTimelineListManager = get(),
            discoveryListManager = get(),
            postRepositoryComponents = get(),
            settingsRepository = get(),
            seenPostsDataSource = get()
        )
    }

    single<DiscoveryListManager> { DiscoveryListManager(get(), get()) }

    single<ProfileMapper> { ProfileMapper(visibilityMapper = get()) }

    // Resolution is lazy, so VisibilityMapper being declared further down does not matter; it only
    // has to exist when PostMapper is first requested.
    single<PostMapper> {
        PostMapper(
            visibilityMapper = get<VisibilityMapper>(),
            profileMapper = get<ProfileMapper>()
        )
    }

    single<VisibilityMapper> { VisibilityMapper() }

    // DtoMapper is an object, so the binding hands out that single object rather than constructing
    // anything.
    single<DtoMapper> { DtoMapper }

    // The bind lets requests for FriendRepository receive this same PostRepositoryImpl instance
    // instead of a second one.
    single<PostRepositoryImpl> {
        PostRepositoryImpl(
            dependencies = get(),
            epochSource = get(),
            logger = get(),
            localPostUpdateManager = get(),
            postFilters = get(),
            analyticsSink = get()
        )
    } bind FriendRepository::class

    single<PostRemoteDataSourceImpl> {
        PostRemoteDataSourceImpl(
            remote = get(),
            errorMapper = get(),
            postMapper = get(),
            friendFeedMapper = get(),
            dalviRexMapper = get(),
            logger = get(),
        )
    } bind PostRemoteDataSource::class

    single<PostInteractionApi> {
        val retrofit = get<DispatcherHolder>().io
        retrofit.create(PostInteractionApi::class.java)
    }

    single<PostApi> {
        // Uses the named sendPost Retrofit below, so calls through PostApi get the longer
        // timeouts.
        val retrofit = get<Retrofit>(named("sendPost"))
        retrofit.create(PostApi::class.java)
    }

    // Copy of the shared Retrofit with longer timeouts for sending posts
    single<Retrofit>(qualifier = named("sendPost")) {
        val baseRetrofit = get<DispatcherHolder>().io
        // OkHttpClient.newBuilder keeps the default client's settings and shares its connection
        // pool and dispatcher, changing only the timeouts set below.
        val defaultExternalHttpClient = get<HttpClientProvider>().defaultClient()
        // Retrofit.newBuilder copies the base URL and converters, so only the HTTP client differs
        // from the shared instance.
        val builder = baseRetrofit.newBuilder()
        // All four timeouts are 180 seconds. callTimeout bounds the whole call, so a slow post
        // send is cancelled after three minutes even if reads and writes keep progressing.
        builder.client(
            defaultExternalHttpClient.newBuilder()
                .callTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .connectTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .build()
        )
        builder.build()
    }

    single<FriendsPostsStoreImpl> {
        FriendsPostsStoreImpl(
            context = get(),
            appScope = get(),
            dispatchers = get(),
        )
    } bind FriendsPostsStore::class

    single<FriendsPostsLocalDataStore> {
        FriendsPostsLocalDataStore(
            context = get(),
            scope = get(),
        )
    } bind FriendsPostsDataSource::class

    single<SeenPostsLocalDataSourceImpl> {
        SeenPostsLocalDataSourceImpl(
            context = get(),
        )
    } bind SeenPostsDataSource::class


    single<RenriVelRepository> {
        RenriVelRepository(
            context = get(),
            scope = get(),
            dispatcherProvider = get(),
        )
    } bind RenriVelSource::class

    single<FriendOfFriendTimelineListManager> {
        FriendOfFriendTimelineListManager(
            api = get(),
            timelineRepository = get(),
            scope = get(),
        )
    }

    single<PostRepositoryComponents> {
        PostRepositoryComponents(
            localSource = get(),
            remoteSource = get(),
            scope = get(),
        )
    }

    // A single instance, so every class that injects LocalPostUpdateManager receives the same
    // object.
    single<LocalPostUpdateManager> { LocalPostUpdateManager() }

    single<PostFilters> { PostFilters }

    // The map of one post (map/{postId}) and its marker pictures.
    factory { MarkerRepository(CompositeImageDrawer(DrawerDependencies(get(), get())), get()) }

    // A Koin view model scoped to its owner; its ten constructor arguments are resolved by type in
    // parameter order.
    viewModel { PostMapViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
