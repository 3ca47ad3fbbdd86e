package errors

/**
 * Why the address book could not be sent: the contacts permission is missing, or the repository
 * failed with a client error.
 */
sealed interface RefreshContactsError {
    object NoContactPermission : RefreshContactsError

    data class ClientError(val error: app.error.ClientError) : RefreshContactsError
}
