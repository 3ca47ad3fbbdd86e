package app.profile.settings

import account.UserUseCase
import analytics.AnalyticsUseCase
import catalog.ItemUseCase
import context.ContextUseCase
import details.ItemDetailsInteractor
import events.EventRepository
import facade.PreferencesFacade
import features.FeatureUnlockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferenceRepository
import profile.ProfileRepository
import store.ItemStore
import user.UserRepository

/**
 * View model definition for ItemViewModel instances.
 * Every dependency is resolved from the scope.
 */
val ItemViewModelFactory: (
    Scope.(parametersHolder: ParametersHolder) -> ItemViewModel
) = {
    ItemViewModel(
        profileRepository = get(clazz = ProfileRepository::class),
        userRepository = get(clazz = UserRepository::class),
        contextUseCase = get(clazz = ContextUseCase::class),
        itemRepository = get(clazz = ItemStore::class),
        itemUseCase = get(clazz = ItemUseCase::class),
        userUseCase = get(clazz = UserUseCase::class),
        cacheRepository = get(clazz = FeatureUnlockUseCase::class),
        eventRepository = get(clazz = EventRepository::class),
        preferenceRepository = get(clazz = PreferenceRepository::class),
        androidViewModelHolder = get(clazz = ItemDetailsInteractor::class),
        analyticsUseCase = get(clazz = AnalyticsUseCase::class),
        preferencesFacade = get(clazz = PreferencesFacade::class),
    )
}
