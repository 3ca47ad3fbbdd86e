package app.profile.settings

import details.ItemDetailsInteractor
import items.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserRepository

/**
 * Factory definition for ItemDetailsInteractor instances.
 * Its dependencies are injected from Koin.
 */
val ItemDetailsViewModelFactory: (
    Scope.(parametersHolder: ParametersHolder) -> ItemDetailsInteractor
) = {
    ItemDetailsInteractor(
        itemRepository = get(clazz = ItemRepository::class),
        userRepository = get(clazz = UserRepository::class),
    )
}
