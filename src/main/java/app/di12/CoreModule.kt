/*
 * Declares the app-wide Koin definitions. The definition objects in this package supply DeviceId,
 * AppViewModelDependencies, AppServices, SessionStores and AppViewModel, and the remaining entries
 * wire shared services directly. single entries are built once on first resolution and then
 * shared, factory entries are built anew for each request, and viewModel entries follow the
 * Android ViewModel lifecycle. Many entries call get() for types declared in other modules, so
 * they resolve only when those modules are loaded into the same Koin application.
 */
package app.di12

import app.common.ActivityHolder
import app.common.ContextStringProvider
import app.common.StringProvider
import app.domain.moment.OnMomentChangeDependencies
import app.haptic.HapticPerformer
import app.haptic.HapticPerformerImpl
import analytics.AnalyticsClient
import app.logout.ClearReposUseCase
import app.logout.LogoutUseCase
import app.prefs.Preferences
import crash.CrashReporter
import notifications.NotificationRepository
import notifications.NotificationRepositoryImpl
import app.error.ErrorMapper
import app.image.ImageLoaders
import app.image.cache.ImageCacheManager
import json.JsonConverter
import kotlinx.serialization.json.Json
import app.notification.late.LateNotificationManagerDependencies
import app.phone.api.PhoneTokenSource
import app.postupload.PostUploadScheduler
import app.requireuser.RequireUserUseCase
import app.startup.StartupManager
import app.time.DelegatingEpochSource
import app.time.EpochSource
import app.viewmodel3.AppStartState
import app.viewmodel3.ConfigSource
import app.viewmodel3.Notifier
import background.NotificationComponents
import el.FeedbackManager
import el.FeedbackManagerImpl
import evraro.app.requireuser.ui.viewmodel.RequireUserViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import notification2.MomentFromNotificationUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import rum.sdk.LogcatLogger
import rum.sdk.Logger2

object CoreModule {
    val module: Module = module {
        // Registered as a single, so ANDROID_ID is read once per Koin application and every
        // AppViewModelDependencies gets the same DeviceId.
        single(definition = DeviceIdDefinition)
        factory(definition = ProfileViewModelDefinition)
        factory(definition = MainViewModelDefinition)
        factory(definition = FeedViewModelDefinition)
        // HomeViewModelDefinition pulls the three factory products above plus Notifier,
        // ConfigSource and the Flow<AppStartState> below, so all of them must stay registered.
        viewModel(definition = HomeViewModelDefinition)
        factory { Notifier(get<PostUploadScheduler>()) }
        single { ConfigSource() }
        // No part of this version reports how the app was opened; camera links arrive through the
        // deep-link navigator instead.
        factory<Flow<AppStartState>> { emptyFlow() }

        // What the application and the activity take when they start.
        single { StartupManager() }
        single { ActivityHolder() }
        // The app's deep-link scheme, which DeepLinkConfig builds every route from.
        single<PhoneTokenSource>(definition = DeeplinkSchemeDefinition)
        // factoryOf builds each type through its constructor reference, resolving every
        // constructor parameter by type on each request.
        factoryOf(::OnMomentChangeDependencies)
        factoryOf(::NotificationComponents)
        factoryOf(::MomentFromNotificationUseCase)
        factoryOf(::LateNotificationManagerDependencies)
        factoryOf(::RequireUserUseCase)
        viewModelOf(::RequireUserViewModel)

        // App-wide services that no feature module provides.
        single<Logger2> { LogcatLogger() }
        single<StringProvider> { ContextStringProvider(get()) }
        // bind lets the one FeedbackManagerImpl be resolved both as itself and as FeedbackManager.
        single { FeedbackManagerImpl(get()) } bind FeedbackManager::class
        single<HapticPerformer> { HapticPerformerImpl(get(), get()) }
        single<EpochSource> { DelegatingEpochSource { System.currentTimeMillis() } }
        // Needs a Json instance registered in another module; none is declared here.
        single { JsonConverter(get<Json>()) }
        single<ImageLoaders> { ImageCacheManager(get(), get()) }
        single { ErrorMapper() }
        // Logout: what RequireUserViewModel and AppViewModel run to clear the session.
        factoryOf(::LogoutUseCase)
        factoryOf(::ClearReposUseCase)
        factory { Preferences(get()) }
        single { AnalyticsClient() }
        single { CrashReporter() }
        // The music-service login the host screen opens (MusicPlayerSetup) and its callback ends.
        single<NotificationRepository> { NotificationRepositoryImpl() }
    }
}
