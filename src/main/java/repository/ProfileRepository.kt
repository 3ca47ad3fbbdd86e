package repository

import app.common.util.Result
import app.entities.BasicUser
import evraro.app.entities.User
import app.error.ClientError
import contacts.ContactsRefreshMode
import kotlinx.coroutines.flow.StateFlow
import report.ReportReason
import report.ReportReason2

/**
 * Fetch, report and upload return ClientError results, but updateProfile and createPost report no
 * outcome.
 */
interface ProfileRepository {

    /**
     * Nullable, so observers must handle having no user.
     */
    val cachedUser: StateFlow<User?>

    suspend fun fetchProfile(username: String): Result<ClientError, Unit>

    suspend fun updateProfile(username: ReportReason2, link: String, text: String)

    suspend fun createPost(image: ReportReason, link: String, text: String)

    suspend fun sendReport(id: ContactsRefreshMode): Result<ClientError, Unit>

    suspend fun uploadImage(url: BasicUser): Result<ClientError, Unit>

    fun clear()
}
