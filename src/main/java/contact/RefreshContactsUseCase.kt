/*
 * Refreshes the contacts through the friend repository only when the read-contacts permission is
 * granted. The result holds either a refresh error or Unit. It reads the permission status, then
 * the user id and the first non-null user, and passes the refresh mode, a country code and the id
 * to the repository.
 */
package contact


import errors.RefreshContactsError
import app.jalvitix.FriendRepository
import app.data.myuser.MyUserRepository
import app.common.util.Failure
import app.common.util.Result as Outcome
import app.common.util.Success
import app.permissions.PermissionManager
import app.permissions.model.Permission
import contacts.ContactsRefreshMode
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class RefreshContactsUseCase(
    val contactsRepository: FriendRepository,
    val authService: MyUserRepository,
    val permissionsService: PermissionManager
) {

    suspend operator fun invoke(param: ContactsRefreshMode): Outcome<RefreshContactsError, Unit> = run {

        // Takes only the first emitted status, so this call never waits for a later grant.
        val permissionStatus = permissionsService.isPermissionAccepted(Permission.ReadContactsPermission).first()
        if (!permissionStatus.accepted) Failure(RefreshContactsError.NoContactPermission)
        else {
            val userId = authService.getUserId()
            // Suspends until a non-null user is emitted; a null user id is sent as an empty
            // string.
            val me = authService.observeUser().filterNotNull().first()
            // Repository failures are wrapped in ClientError, and a success value passes through
            // unchanged.
            // Phone numbers are read in the user's country, else the device's.
            when (val result = contactsRepository.refreshContactsJob(param, me.countryCode ?: Locale.getDefault().country, userId.orEmpty())) {
                is Success -> Success(result.value)
                is Failure -> Failure(RefreshContactsError.ClientError(result.error))
            }
        }
    }

}
