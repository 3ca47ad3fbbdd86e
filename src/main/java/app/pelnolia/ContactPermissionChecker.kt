package app.pelnolia

import app.permission.rationale.RationaleType
import app.permissions.PermissionManager
import app.permissions.model.Permission
import config.ContactPermissionChecker as TermChecker
import terms.TermsRepository.TermType

/**
 * Reads and asks for the contacts permission the friends screen needs, and keeps the server's
 * term in step with it. A refusal shows the Contact_Jalvitix rationale, which leads to the settings.
 */
class ContactPermissionChecker(val permissions: PermissionManager, private val terms: TermChecker) {
    suspend fun requestContactsPermission() {
        permissions.requestPermission(Permission.ReadContactsPermission, RationaleType.Contact_Jalvitix)
    }

    suspend fun checkTerm(type: TermType, granted: Boolean) = terms.checkTerm(type, granted)
}
