package di.modules

import android.content.Context
import app.data.notification.NotificationsDataSource
import app.data.notification.RemoteNotificationsDataSourceImpl
import app.mapper2.PrivacyMapper
import app.network2.RetrofitClientProvider
import app.notifications2.NotificationRepository
import app.notifications2.NotificationsRepositoryImpl
import app.session.repository.SessionDataSource
import app.session.repository.SessionDataSourceImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import settings.api.NotificationsApi

object FriendsModuleHolder {
    val friendsModule: Module = module {
        singleOf(::NotificationsRepositoryImpl) { bind<NotificationRepository>() }
        single<NotificationsApi> {
            get<RetrofitClientProvider>().getRetrofit().create(NotificationsApi::class.java)
        }
        // Registered under its concrete type so the NotificationsDataSource binding below resolves
        // to this same singleton.
        single {
            RemoteNotificationsDataSourceImpl(
                api = get<NotificationsApi>(),
                privacyMapper = get<PrivacyMapper>(),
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
    }
}
