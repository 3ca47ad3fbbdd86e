package app.pelnolia

import app.permissions.PermissionManager
import app.permissions.model.Permission
import config.ContactPermissionChecker as TermChecker
import terms.TermsRepository.TermType

/**
 * Reads and asks for the contacts permission the friends screen needs, and keeps the server's
 * term in step with it.
 */
class ContactPermissionChecker(val permissions: PermissionManager, private val terms: TermChecker) {
    suspend fun requestContactsPermission() {
        permissions.requestPermission(Permission.ReadContactsPermission, null)
    }

    suspend fun checkTerm(type: TermType, granted: Boolean) = terms.checkTerm(type, granted)
}
