package repository

import app.blocked.BlockedUser
import app.common.util.Result
import app.entities.BasicUser
import app.error.ClientError
import app.report.model.ReportReason
import app.reporting.ReportReason2
import contacts.ContactsRefreshMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Moderation: reports of posts and profiles, and the blocked users list. Every call returns a
 * ClientError result.
 */
interface ProfileRepository {

    /**
     * Null until the blocked users are loaded, so observers can tell "not loaded" from "none".
     */
    fun observeUser(): StateFlow<List<BlockedUser>?>

    suspend fun unblockUser(session: String): Result<ClientError, Unit>

    suspend fun reportProfile(topic: ReportReason2, profileId: String, notes: String?): Result<ClientError, Unit>

    suspend fun reportPost(code: ReportReason, details: String, title: String?): Result<ClientError, Unit>

    suspend fun loadBlockedUsers(mode: ContactsRefreshMode): Result<ClientError, Unit>

    suspend fun blockUser(user: BasicUser): Result<ClientError, Unit>

    fun clear()
}
