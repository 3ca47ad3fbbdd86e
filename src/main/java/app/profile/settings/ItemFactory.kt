package app.profile.settings

import account.UserUseCase
import catalog.ItemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ItemRepositoryImpl

/**
 * Factory definition for ItemRepositoryImpl instances.
 * Initializes it with the item and user use cases.
 */
val ItemFactory: (
    Scope.(parametersHolder: ParametersHolder) -> ItemRepositoryImpl
) = {
    ItemRepositoryImpl(
        itemUseCase = get(clazz = ItemUseCase::class),
        userUseCase = get(clazz = UserUseCase::class),
    )
}
