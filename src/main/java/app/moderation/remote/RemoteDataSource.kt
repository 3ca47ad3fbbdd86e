/*
 * Declares suspending moderation calls for blocking, unblocking, listing blocked users and
 * reporting profiles or posts. Each call returns a Result that carries either a ClientError or its
 * payload, so callers must handle both outcomes.
 */
package app.moderation.remote

import app.blocked.BlockedUserList
import app.error.ClientError
import app.moderation.model.ReportPostRequest
import app.moderation.model.ReportProfileRequest

interface RemoteDataSource {
  suspend fun unblockUser(userId: String): app.common.util.Result<ClientError,Unit>

  suspend fun reportProfile(report: ReportProfileRequest): app.common.util.Result<ClientError,Unit>

  suspend fun reportPost(report: ReportPostRequest): app.common.util.Result<ClientError,Unit>

  suspend fun getBlockedUsers(cursor: String?): app.common.util.Result<ClientError,BlockedUserList>

  suspend fun blockUser(userId: String): app.common.util.Result<ClientError,Unit>
}
