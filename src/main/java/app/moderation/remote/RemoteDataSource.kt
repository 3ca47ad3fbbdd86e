package app.moderation.remote

import app.blocked.BlockedUserList
import app.error.ClientError
import app.moderation.model.ReportPostRequest
import app.moderation.model.ReportProfileRequest

/**
 * Every call returns a Result whose failure type is ClientError; Unit results carry no data beyond
 * success.
 */
interface RemoteDataSource {
  suspend fun fetchStatus(profileId: String): app.common.util.Result<ClientError,Unit>

  suspend fun submitProfile(request: ReportProfileRequest): app.common.util.Result<ClientError,Unit>

  suspend fun submitCode(request: ReportPostRequest): app.common.util.Result<ClientError,Unit>

  suspend fun fetchByToken(token: String): app.common.util.Result<ClientError,BlockedUserList>

  suspend fun fetchMedia(mediaId: String): app.common.util.Result<ClientError,Unit>
}
