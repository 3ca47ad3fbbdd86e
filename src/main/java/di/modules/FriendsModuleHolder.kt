/*
 * Registers the Koin bindings for notifications, sessions, the notification settings screen, push
 * handling and image downloading. Each single yields one shared instance, each factory yields a
 * new instance on every request, and each get() is resolved by type when the owner is created.
 */
package di.modules

import android.content.Context
import app.analytics.Analytics
import app.config.AppConfig
import app.di2.AppDependencies
import app.image.cache.ImageDownloaderCoilImpl
import app.image2.ImageColorComputer
import app.notification.PushLocalDataSource
import app.notification.PushNotificationManager
import app.notification.late.LateNotificationDisplayer
import app.notification.load.LateNotificationDependencies
import app.notification.load.NewCommentDependencies
import app.notification.load.NewZensaDexNotificationDependencies
import app.notification.load.NotificationModule
import app.notification.memories.NotificationDependencies
import app.notification3.NewCommentNotificationDisplayer
import app.notification3.NewZensaDexNotificationDisplayer
import downloading.ImageDownloader
import org.koin.core.module.dsl.factoryOf
import app.data.notification.NotificationsDataSource
import app.data.notification.RemoteNotificationsDataSourceImpl
import app.mapper2.PrivacyMapper
import app.network2.DispatcherHolder
import app.notifications2.NotificationRepository
import app.notifications2.NotificationsRepositoryImpl
import app.session.repository.SessionDataSource
import app.session.repository.SessionDataSourceImpl
import app.notifications.NotificationsMapper
import app.viewstate.ViewStateHolder
import notifications.settings.SettingsNotificationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import settings.api.PushSettingsApi as NotificationsApi

object FriendsModuleHolder {
    val friendsModule: Module = module {
        // One NotificationsRepositoryImpl instance, which can also be resolved as
        // NotificationRepository.
        singleOf(::NotificationsRepositoryImpl) { bind<NotificationRepository>() }
        single<NotificationsApi> {
            // The API instance comes from the create call on DispatcherHolder's io member.
            get<DispatcherHolder>().io.create(NotificationsApi::class.java)
        }
        single {
            RemoteNotificationsDataSourceImpl(
                notificationsApi = get<NotificationsApi>(),
                mapper = get<PrivacyMapper>(),
            )
        }
        // Resolving the interface returns the concrete single registered above, so both types
        // share one object; the same pattern is used for SessionDataSource.
        single<NotificationsDataSource> { get<RemoteNotificationsDataSourceImpl>() }
        // As a factory, this produces a new PrivacyMapper for each get, although the single data
        // source requests one only once.
        factory {
            PrivacyMapper()
        }
        // Register SessionDataSource for session management
        single { SessionDataSourceImpl(get<Context>()) }
        single<SessionDataSource> { get<SessionDataSourceImpl>() }
        // The notification settings screen: its view model reads the settings and the friends list
        // through ViewStateHolder.
        factory { ViewStateHolder(get(), get()) }
        factory { NotificationsMapper() }
        // Six dependencies are resolved by type when the view model is created, so the
        // registrations above must cover each of its parameter types.
        viewModel { SettingsNotificationsViewModel(get(), get(), get(), get(), get(), get()) }

        // Push notifications. The manager is a single, so the messaging service that feeds it and
        // the in-app host that collects its banners share one flow.
        single { PushLocalDataSource(get()) }
        // Twelve constructor arguments are resolved by type; a missing registration for any of
        // them makes creation fail.
        single { PushNotificationManager(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Builds app.notification.late.LateNotificationDependencies inline from three gets; this
        // is a different type from the imported load.LateNotificationDependencies registered on
        // the next line.
        factory { LateNotificationDisplayer(app.notification.late.LateNotificationDependencies(get(), get(), get())) }
        factoryOf(::LateNotificationDependencies)
        factoryOf(::NewCommentNotificationDisplayer)
        factoryOf(::NewCommentDependencies)
        factoryOf(::NewZensaDexNotificationDisplayer)
        factoryOf(::NewZensaDexNotificationDependencies)
        factoryOf(::NotificationModule)
        factoryOf(::NotificationDependencies)
        // AppConfig and AppDependencies are factories, so each injection receives a new instance.
        factoryOf(::AppConfig)
        factoryOf(::AppDependencies)
        factory { Analytics() }
        // ImageColorComputer is constructed inline rather than registered, so only this downloader
        // uses it.
        single<ImageDownloader> { ImageDownloaderCoilImpl(get(), ImageColorComputer(get())) }
    }
}
