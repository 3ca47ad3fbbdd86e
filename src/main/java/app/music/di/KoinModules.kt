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

object KoinModules {

    /**
     * Each get runs when the definition is resolved, not when it is declared, so the order of
     * declarations here does not matter.
     */
    val module: Module = module {
        // single
        single<MyPostRepositoryImpl.Settings2> {
            // One shared instance backs every MyPostRepositoryImpl.
            MyPostRepositoryImpl.Settings2(get<Logger2>(), get<AnalyticsSink>())
        }
        single<MyPostRepositoryImpl.Dependencies>{
            // Groups the collaborators so MyPostRepositoryImpl keeps a shorter constructor.
            MyPostRepositoryImpl.Dependencies(
                myPostLocalDataStore = get<MyPostRepository>(),
                remoteDataSource = get<MyPostRemoteDataSource>(),
                repository = get<Repository>(),
                uploadRepository = get<MyPostImageUploadRepository>(),
                scheduler = get<Scheduler>(),
                myUserRepository = get<MyUserRepository>(),
                signedUrl = get<CallaBexRepository>(),
            )
        }
        // The same instance is also bound as MomentRepository, which UploadPostWorker asks for.
        single<MyPostRepositoryImpl> {
            MyPostRepositoryImpl(
                settingsRepository = get<SettingsRepository>(),
                localPostUpdateManager = get<LocalPostUpdateManager>(),
                repositoryErrorMapper = get<MyPostRepositoryErrorMapper>(),
                epochSource = get<EpochSource>(),
                postsFilters = get<PostFilters>(),
                uploadingStatusMapper = get<UploadingStatusMapper>(),
                settings = get<MyPostRepositoryImpl.Settings2>(),
                dependencies = get<MyPostRepositoryImpl.Dependencies>(),
            )
        }.onOptions(MomentRepositorySecondaryTypeRegistrar.instance)
        single<MyPostRemoteDataSourceImpl> {
            MyPostRemoteDataSourceImpl(
                postApi = get<PostApi>(),
                songMapper = get<SongMapper>(),
                errorMapper = get<ErrorMapper>(),
                visibilityMapper = get<VisibilityMapper>()
            )
        }.onOptions(MyPostRemoteDataSourceSecondaryTypeRegistrar.instance)
        single<MyPostImageUploadRepository>() {
            MyPostImageUploadRepository(
                logger = get<Logger2>(),
                uploadUrlsFactory = get<UploadUrlsFactory>(),
                callaBexRepository = get<CallaBexRepository>(),
                uploadErrorMapper = get<UploadErrorMapper>()
            )
        }

        // factory
        factory<MyPostRepositoryErrorMapper> {
            MyPostRepositoryErrorMapper()
        }
        factory<SongMapper> {
            SongMapper(
                errorMapper = get<ErrorMapper>(),
                visibilityMapper = get<VisibilityMapper>(),
            )
        }
        factory<UploadUrlsFactory> {
            UploadUrlsFactory()
        }
        factory<UploadErrorMapper> {
            UploadErrorMapper(get<Logger2>())
        }
        // WorkManager creates this worker through Koin, using the factory lambda.
        worker<UploadPostWorker>(
            definition = UploadPostWorkerFactory.instance
        )

        // Runs its work in the application-wide CoroutineScope scope rather than in a caller's scope.
        single<MyPostLocalDataStore> {
            MyPostLocalDataStore(
                context = get<Context>(),
                applicationScope = get<CoroutineScope>(),
                uploadingStatusMapper = get<UploadingStatusMapper>()
            )
        }.onOptions(MusicSecondaryTypeRegistrar.instance)
        factory<UploadingStatusMapper> {
            UploadingStatusMapper()
        }
        // Also bound as UploadScheduler.
        single<PostUploadScheduler> {
            PostUploadScheduler(
                context = get<Context>(),
            )
        }.onOptions(UploadSchedulerSecondaryTypeRegistrar.instance)
    }
}
