package app.di.factories

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permissions.holder.PermissionsViewModelHolder
import app.permissions.PermissionManager

/**
 * Factory definition that creates a PermissionsViewModelHolder
 * backed by the PermissionManager from the scope.
 */
val CacheEntryFactory: (
    Scope.(parametersHolder: ParametersHolder) -> PermissionsViewModelHolder
) = {
    PermissionsViewModelHolder(
        permissionsDelegate = get(clazz = PermissionManager::class),
    )
}
