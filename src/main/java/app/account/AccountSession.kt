/*
 * Holds an AccountService and a PermissionManager together as read-only references.
 */
package app.account

import app.permissions.PermissionManager
import app.session2.AccountService

class AccountSession(
    val profile: AccountService,
    val tokens: PermissionManager
)
