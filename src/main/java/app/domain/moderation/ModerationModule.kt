package app.domain.moderation

import app.moderation.datasource.ModerationApi
import app.moderation.remote.RemoteDataSource
import app.moderation.remote.RemoteUserModerationDataSourceImpl
import app.network2.DispatcherHolder
import moderation.ModerationRepositoryImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import repository.ProfileRepository
import s10.NetworkMonitor
import org.koin.dsl.module

/**
 * The holders and use cases are factories: every injection creates a new instance. The moderation
 * repository is a single, so the blocked users it holds are shared.
 */
val ModerationModule = module {
    factoryOf(::ModerationRepositoryHolder)
    factoryOf(::ReportRepositoryHolder)
    factoryOf(::ModerationApiHolder)
    factoryOf(::ModerationRepositoryHolder2)
    factoryOf(::ReportPostUseCase)
    factoryOf(::ReportProfileUseCase)
    single<ModerationApi> { get<DispatcherHolder>().io.create(ModerationApi::class.java) }
    factory<RemoteDataSource> { RemoteUserModerationDataSourceImpl(get(), get()) }
    factoryOf(::NetworkMonitor)
    singleOf(::ModerationRepositoryImpl) { bind<ProfileRepository>() }
}
