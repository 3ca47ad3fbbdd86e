package di.modules

import android.content.Context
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
        singleOf(::NotificationsRepositoryImpl) { bind<NotificationRepository>() }
        single<NotificationsApi> {
            get<DispatcherHolder>().io.create(NotificationsApi::class.java)
        }
        // Registered under its concrete type so the NotificationsDataSource binding below resolves
        // to this same singleton.
        single {
            RemoteNotificationsDataSourceImpl(
                notificationsApi = get<NotificationsApi>(),
                mapper = get<PrivacyMapper>(),
            )
        }
        single<NotificationsDataSource> { get<RemoteNotificationsDataSourceImpl>() }
        // A new PrivacyMapper is built on each get. Koin resolves definitions when they are
        // requested, so it may be declared after its user.
        factory {
            PrivacyMapper()
        }
        // Register SessionDataSource for session management
        single { SessionDataSourceImpl(get<Context>()) }
        // This aliases the interface to the SessionDataSourceImpl singleton, so both lookups share
        // one instance.
        single<SessionDataSource> { get<SessionDataSourceImpl>() }
        // The notification settings screen: its view model reads the settings and the friends list
        // through ViewStateHolder.
        factory { ViewStateHolder(get(), get()) }
        factory { NotificationsMapper() }
        viewModel { SettingsNotificationsViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
