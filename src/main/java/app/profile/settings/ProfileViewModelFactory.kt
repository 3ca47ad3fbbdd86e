/*
 * Koin definition that builds a ProfileViewModel, resolving each of its four dependencies from the
 * scope; the cacheRepository parameter receives the DesignSettings instance, and creation fails if
 * any of them is not registered.
 */
package app.profile.settings

import account.UserUseCase
import evraro.app.design.DesignSettings
import events.EventRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.ProfileRepository
import viewmodel.ProfileViewModel

internal val ProfileViewModelFactory: (
    Scope.(parametersHolder: ParametersHolder) -> ProfileViewModel
) = {
    ProfileViewModel(
        profileRepository = get(clazz = ProfileRepository::class),
        eventRepository = get(clazz = EventRepository::class),
        cacheRepository = get(clazz = DesignSettings::class),
        userUseCase = get(clazz = UserUseCase::class),
    )
}
