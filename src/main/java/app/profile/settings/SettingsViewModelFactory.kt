package app.profile.settings

import account.UserUseCase
import analytics.AnalyticsUseCase
import auth.AuthRepository
import auth.AuthUseCase
import auth.AuthenticationUseCase
import events.EventRepository
import features.FeatureUnlockUseCase
import memory.MemoryCacheUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.ProfileRepository
import security.SecurityUseCase
import settings.SettingsViewModel

/**
 * View model definition for SettingsViewModel instances.
 * Every dependency is resolved from the scope.
 */
val SettingsViewModelFactory: (
    Scope.(parametersHolder: ParametersHolder) -> SettingsViewModel
) = {
    SettingsViewModel(
        authRepository = get(clazz = AuthRepository::class),
        authenticationUseCase = get(clazz = AuthenticationUseCase::class),
        authUseCase = get(clazz = AuthUseCase::class),
        memoryCacheUseCase = get(clazz = MemoryCacheUseCase::class),
        userUseCase = get(clazz = UserUseCase::class),
        cacheRepository = get(clazz = FeatureUnlockUseCase::class),
        eventRepository = get(clazz = EventRepository::class),
        analyticsUseCase = get(clazz = AnalyticsUseCase::class),
        securityUseCase = get(clazz = SecurityUseCase::class),
        userRepository = get(clazz = ProfileRepository::class),
    )
}
