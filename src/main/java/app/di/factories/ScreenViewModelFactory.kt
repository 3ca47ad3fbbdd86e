package app.di.factories

import account.UserUseCase
import cache.CacheUseCase
import events.EventRepository
import features.FeatureUnlockUseCase
import lens.LensManager
import loader.MemoryLoader
import location.LocationProvider
import location.LocationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permissions.holder.PermissionsViewModelHolder
import screen.MainViewModel
import storage.PermissionRepository
import user.UserRepository

/**
 * View model definition for MainViewModel; every dependency is resolved from the scope.
 */
internal val ScreenViewModelFactory: (
    Scope.(parametersHolder: ParametersHolder) -> MainViewModel
) = {
    MainViewModel(
        memoriesLoadUseCase = get(clazz = UserRepository::class),
        cacheUseCase = get(clazz = CacheUseCase::class),
        locationUseCase = get(clazz = LocationUseCase::class),
        viewModelUseCase = get(clazz = LocationProvider::class),
        locationExecutor = get(clazz = UserUseCase::class),
        eventRepository = get(clazz = EventRepository::class),
        featureUnlockUseCase = get(clazz = FeatureUnlockUseCase::class),
        subscriptionExecutor = get(clazz = MemoryLoader::class),
        permissionsViewModelHolder = get(clazz = PermissionsViewModelHolder::class),
        lensManager = get(clazz = LensManager::class),
        permissionRepository = get(clazz = PermissionRepository::class),
    )
}
