/*
 * Declares one Koin module that wires the my-post upload stack: the post repository, the remote
 * and local post data sources, image upload, upload scheduling and its worker, signed upload URLs
 * and notifications. Single definitions share one instance per container, built lazily on first
 * lookup, while factory definitions produce a value on every lookup. Several singles also bind an
 * interface through onOptions, so get<MyPostRepository>(), get<Scheduler>() or
 * get<MomentRepository>() return that same single. Types that are resolved but not declared here,
 * such as Context, Logger2 or DispatcherHolder, must come from another loaded module.
 */
package app.music.di

import android.content.Context
import app.analytics.events.AnalyticsSink
import app.data.myuser.MyUserRepository
import app.data.post.LocalPostUpdateManager
import app.data.repository.Repository
import app.mapper.VisibilityMapper
import app.mypost.datastore.MyPostLocalDataStore
import app.mypost.datastore.MyPostRepository
import app.mypost.remote.MyPostRemoteDataSource
import app.mypost.remote.MyPostRemoteDataSourceImpl
import app.mypost.upload.MyPostImageUploadRepository
import app.mypost.upload.MyPostRepositoryImpl
import app.mypost.upload.UploadUrlsFactory
import ah.PostApi
import app.postupload.PostUploadScheduler
import app.scheduler.Scheduler
import app.settings.repository.SettingsRepository
import app.time.EpochSource
import app.filter.PostFilters
import app.error.ErrorMapper
import kotlinx.coroutines.CoroutineScope
import post.SongMapper
import post.UploadErrorMapper
import post.UploadingStatusMapper
import mypost.MyPostRepositoryErrorMapper
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module
import rum.sdk.Logger2
import signed.urls.CallaBexRepository
import evraro.app.data.post.repository.mypost.worker.UploadPostWorker
import app.callabex.CallaBexRemoteDataSource
import app.callabex.CallaBexRemoteDataSourceImpl
import app.contacts.source.ContactSource
import app.network.UploadApi as SignedUploadApi
import app.network2.DispatcherHolder
import app.notification.NotificationChannels
import app.notification2.NotificationFactory
import app.notification4.UploadNotificationFactory
import app.session.mapper.SessionMapper
import app.sync.SyncRepository
import app.sync.SyncRepositoryImpl
import app.upload.UploadApi
import signed.urls.CallaBexRepositoryImpl
import upload.callabex.SignedUrlDataSource
import upload.callabex.UploadCallaBexDataSourceImpl

object KoinModules {

    val module: Module = module {
        // single
        single<MyPostRepositoryImpl.Settings2> {
            MyPostRepositoryImpl.Settings2(get<Logger2>(), get<AnalyticsSink>())
        }
        single<MyPostRepositoryImpl.Dependencies>{
            // Each field resolves by interface. MyPostRepository yields the MyPostLocalDataStore
            // single, MyPostRemoteDataSource yields the MyPostRemoteDataSourceImpl single and
            // Scheduler yields the PostUploadScheduler single, each through the secondary types
            // bound below.
            MyPostRepositoryImpl.Dependencies(
                uploadService = get<MyPostRepository>(),
                fetchService = get<MyPostRemoteDataSource>(),
                eventTracker = get<Repository>(),
                imageLoader = get<MyPostImageUploadRepository>(),
                scheduler = get<Scheduler>(),
                quotaManager = get<MyUserRepository>(),
                sessionManager = get<CallaBexRepository>(),
                moments = get<ContactSource>(),
            )
        }
        single<MyPostRepositoryImpl> {
            // Arguments are matched by the type in each get, not by the parameter name. This one
            // instance also answers get<MomentRepository>(), which UploadPostWorkerFactory relies
            // on.
            MyPostRepositoryImpl(
                api = get<SettingsRepository>(),
                uploadManager = get<LocalPostUpdateManager>(),
                mediaStore = get<MyPostRepositoryErrorMapper>(),
                clock = get<EpochSource>(),
                userMapper = get<PostFilters>(),
                postCache = get<UploadingStatusMapper>(),
                settings2 = get<MyPostRepositoryImpl.Settings2>(),
                dependencies = get<MyPostRepositoryImpl.Dependencies>(),
            )
        }.onOptions(MomentRepositorySecondaryTypeRegistrar.instance)
        single<MyPostRemoteDataSourceImpl> {
            // Also bound as MyPostRemoteDataSource, so the Dependencies single receives this same
            // object as fetchService.
            MyPostRemoteDataSourceImpl(
                api = get<PostApi>(),
                errorMapper = get<SongMapper>(),
                resultConverter = get<ErrorMapper>(),
                postConverter = get<VisibilityMapper>()
            )
        }.onOptions(MyPostRemoteDataSourceSecondaryTypeRegistrar.instance)
        single<MyPostImageUploadRepository>() {
            // Gets the same CallaBexRepository single that Dependencies receives as
            // sessionManager, so both work on one instance.
            MyPostImageUploadRepository(
                logger = get<Logger2>(),
                uploadStateMapper = get<UploadUrlsFactory>(),
                remoteSource = get<CallaBexRepository>(),
                analytics = get<UploadErrorMapper>()
            )
        }

        // factory
        factory<MyPostRepositoryErrorMapper> {
            // Builds a fresh mapper per lookup, but the repository is a single, so it asks for one
            // only once.
            MyPostRepositoryErrorMapper()
        }
        factory<SongMapper> {
            SongMapper(
                resultHandler = get<ErrorMapper>(),
                musicRepository = get<VisibilityMapper>(),
            )
        }
        factory<UploadUrlsFactory> {
            // Returns the UploadUrlsFactory value itself rather than constructing one, so every
            // lookup yields the same object despite factory scope.
            UploadUrlsFactory
        }
        factory<UploadErrorMapper> {
            UploadErrorMapper(get<Logger2>())
        }
        // Registers UploadPostWorker with Koin's WorkManager support, so a Koin worker factory can
        // build it through UploadPostWorkerFactory.
        worker<UploadPostWorker>(
            definition = UploadPostWorkerFactory.instance
        )

        // Runs its work in the application-wide CoroutineScope scope rather than in a caller's scope.
        single<MyPostLocalDataStore> {
            // Bound as MyPostRepository through MusicSecondaryTypeRegistrar, and that binding
            // becomes the uploadService of Dependencies.
            MyPostLocalDataStore(
                context = get<Context>(),
                scope = get<CoroutineScope>(),
                uploadingStatusMapper = get<UploadingStatusMapper>()
            )
        }.onOptions(MusicSecondaryTypeRegistrar.instance)
        factory<UploadingStatusMapper> {
            UploadingStatusMapper
        }
        single<PostUploadScheduler> {
            // Also bound as Scheduler, which Dependencies resolves for its scheduler field.
            PostUploadScheduler(
                context = get<Context>(),
            )
        }.onOptions(UploadSchedulerSecondaryTypeRegistrar.instance)

        // Signed upload URLs (CallaBex): fetched from the server, cached, and used to send the images.
        single<CallaBexRepository> {
            // Arguments are positional, so they must follow the constructor order: sync
            // repository, signed URL source, remote source, then the epoch clock.
            CallaBexRepositoryImpl(get<SyncRepository>(), get<SignedUrlDataSource>(), get<CallaBexRemoteDataSource>(), get<EpochSource>())
        }
        single<SyncRepository> { SyncRepositoryImpl(get<Context>()) }
        // SessionMapper is passed directly as an object instead of being looked up in the
        // container.
        single<CallaBexRemoteDataSource> { CallaBexRemoteDataSourceImpl(get<UploadApi>(), get<ErrorMapper>(), SessionMapper) }
        single<SignedUrlDataSource> { UploadCallaBexDataSourceImpl(get<SignedUploadApi>(), get<ErrorMapper>()) }
        // Both API singles call create on the same io value of DispatcherHolder, each with its own
        // interface class.
        single<UploadApi> { get<DispatcherHolder>().io.create(UploadApi::class.java) }
        single<SignedUploadApi> { get<DispatcherHolder>().io.create(SignedUploadApi::class.java) }
        // NotificationChannels is declared on the next line, which works because singles are
        // created lazily on first lookup, not in declaration order.
        single<NotificationFactory> { UploadNotificationFactory(get<Context>(), get<NotificationChannels>()) }
        single<NotificationChannels> { NotificationChannels(get<Context>()) }
    }
}
