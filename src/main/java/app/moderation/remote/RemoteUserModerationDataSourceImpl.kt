/*
 * Adapts moderation API calls (block, unblock, blocked-user listing, post and profile reports)
 * into Results carrying ClientError. Each method runs its call through runRequest and branches on
 * the outcome: a Success value is passed on unchanged, except the blocked-user page, which is
 * reshaped first. Every Failure goes through errorMapper. No state is kept between calls, so the
 * methods can be called in any order.
 */
package app.moderation.remote

import app.blocked.BlockedUser
import app.blocked.BlockedUserList
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.error.ClientError
import app.error.ErrorMapper
import app.moderation.datasource.ModerationApi
import app.moderation.model.ReportPostRequest
import app.moderation.model.ReportProfileRequest
import app.moderation.model.RequestBlockUser
import app.network2.runRequest

internal class RemoteUserModerationDataSourceImpl(
    private val dataSource: ModerationApi,
    private val errorMapper: ErrorMapper
) : RemoteDataSource {

    override suspend fun unblockUser(userId: String): Result<ClientError, Unit> {
        // The payload is copied into a new Success because the outer Result's error type is
        // ClientError, so the original result cannot be returned as it stands.
        return when (val result = runRequest{dataSource.unblockUser(userId)}) {
            is Success -> Success(result.value)
            is Failure -> Failure(errorMapper.map(result.value))

        }
    }

    override suspend fun reportPost(report: ReportPostRequest): Result<ClientError, Unit> {
        return when (val result = runRequest{dataSource.reportPost(report)}) {
            is Success -> Success(result.value)
            is Failure -> Failure(errorMapper.map(result.value))

        }
    }

    override suspend fun reportProfile(report: ReportProfileRequest): Result<ClientError, Unit> {
        return when (val result = runRequest{dataSource.reportProfile(report)}) {
            is Success -> Success(result.value)
            is Failure -> Failure(errorMapper.map(result.value))

        }
    }

    /**
     * The cursor is passed to the API unchanged, null included.
     */
    override suspend fun getBlockedUsers(cursor: String?): Result<ClientError, BlockedUserList> {
        return when (val result = runRequest{dataSource.getBlockedUsers(cursor)}) {
            is Success -> {
                val value = result.value
                // Each raw entry becomes a BlockedUser with its user converted by toBasicUser and
                // blockedAt kept as is.
                val blockedUsers = value.data.mapTo(ArrayList()) {
                    BlockedUser(
                        user = it.user.toBasicUser(),
                        blockedAt = it.blockedAt
                    )
                }
                // The returned cursor is the response's next value, not the cursor passed in, so
                // callers feed it back to fetch the following page.
                Success(BlockedUserList(cursor = value.next, blockedUsers = blockedUsers))
            }
            is Failure -> Failure(errorMapper.map(result.value))

        }
    }

    override suspend fun blockUser(userId: String): Result<ClientError, Unit> {
        // The API takes the id wrapped in a RequestBlockUser body, unlike unblockUser, which sends
        // the bare id.
        return when (val result = runRequest{dataSource.blockUser(RequestBlockUser(userId))}) {
            is Success -> Success(result.value)
            is Failure -> Failure(errorMapper.map(result.value))

        }
    }
}
