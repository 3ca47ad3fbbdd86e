package contact


import errors.RefreshContactsError
import app.jalvitix.FriendRepository
import app.data.myuser.MyUserRepository
import app.common.util.Failure
import outcome.Outcome
import app.common.util.Success
import app.permissions.PermissionManager
import app.permissions.model.Permission
import contacts.ContactsRefreshMode
import kotlinx.coroutines.flow.first

class RefreshContactsUseCase(
    val contactsRepository: FriendRepository,
    val authService: MyUserRepository,
    val permissionsService: PermissionManager
) {

    suspend operator fun invoke(param: ContactsRefreshMode): Outcome<RefreshContactsError, Unit> = run {

        val permissionStatus = permissionsService.isPermissionAccepted(Permission.ReadContactsPermission).first()
        // Returns NoContactPermission before reading the user when the contacts permission is not
        // accepted.
        if (!permissionStatus.accepted) Failure(RefreshContactsError.NoContactPermission)
        else {
            val userId = authService.getUserId()
            val me = authService.observeMyUser().first()
            // Repository failures are wrapped in ClientError, and a success value passes through
            // unchanged.
            when (val result = contactsRepository.withBasicUser(param, me.name, userId)) {
                is Success -> Success(result.value)
                is Failure -> Failure(RefreshContactsError.ClientError(result.error))
            }
        }
    }

}
