package app.pelnolia

import app.permissions.model.Permission
import kotlinx.coroutines.CoroutineScope
import app.permission.rationale.PermissionOrigin

/**
 * Asks for the contacts permission, with Contact_Jalvitix as the origin passed to the permission
 * manager.
 */
class RequestContactPermissionCoroutine(private val viewModel: JalvitixViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.permissions.manager.request(Permission.Contacts, PermissionOrigin.Contact_Jalvitix)
    }

}
