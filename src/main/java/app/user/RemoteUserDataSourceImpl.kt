/*
 * Fetches profiles through ProfileApi and turns them into app results whose failures are
 * ClientError values. Each method runs its request inside safeApiCall, maps the successful payload
 * into app types, and then converts any failure with ErrorMapper.toClientError. Search hands the
 * conversion of each entry to FriendMapper, while the profile lookup builds BasicUser itself from
 * the relationship data.
 */
package app.user

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.common.util.toCapitalizedAsciiOnly
import app.entities.BasicUser
import app.entities.FriendRequestStatus
import app.error.ClientError
import app.error.ErrorMapper
import app.friend.remote.FriendMapper
import app.network2.safeApiCall
import profile3.ProfileApi
import app.jalvitix.model.GetFriendsResponse
import kotlinx.datetime.Instant

class RemoteUserDataSourceImpl(
    private val profileDataSource: ProfileApi,
    private val friendMapper: FriendMapper,
    private val errorMapper: ErrorMapper,
) : RemoteUserDataSource {
    override suspend fun search(query: String): Result<ClientError, GetFriendsResponse> {
        val userResult =
            safeApiCall {
                profileDataSource.searchProfile(query)
            }.map {
                // Friends that cannot be mapped are skipped
                val users =
                    it.data.mapNotNull { friend ->
                        val status = when (val result = friendMapper.parseRemoteFriend(friend)) {
                            is Success -> result.value
                            is Failure -> null
                        }
                        status
                    }
                // next is copied unchanged from the response, however many entries were dropped.
                GetFriendsResponse(it.next, users)
            }
        // Success is rebuilt rather than returned as it is, because the failure side changes type
        // to ClientError.
        val result =
            when (userResult) {
                is Success -> Success(userResult.value)
                is Failure ->
                    Failure(
                        errorMapper.toClientError(userResult.value),
                    )
            }
        return result
    }

    override suspend fun getUserProfileById(id: String): Result<ClientError, BasicUser> {
        val userResult =
            safeApiCall {
                profileDataSource.getProfile(id)
            }.map {
                // A missing relationship or status falls back to Unknown; otherwise the string is
                // capitalized and matched against the constant names by valueOf.
                val status =
                    it.relationship
                        ?.status
                        ?.toCapitalizedAsciiOnly()
                        ?.let(FriendRequestStatus::valueOf)
                        ?: FriendRequestStatus.Unknown
                // A null relationship, commonFriends or total each give 0.
                val mutualFriends =
                    it.relationship?.commonFriends?.total?.toInt()
                        ?: 0
                // Without a sample list this stays null rather than empty, and the null is stored
                // as mutualFriendsList.
                val friends =
                    it.relationship
                        ?.commonFriends
                        ?.sample
                        ?.mapNotNull {
                            // Entries that lack an id or username are skipped, so this list can be
                            // shorter than sample.
                            val id =
                                it.id
                                    ?: return@mapNotNull null
                            val username =
                                it.username
                                    ?: return@mapNotNull null
                            BasicUser(
                                uid = id,
                                userName = username,
                                photoUrl = it.profilePicture?.url,
                                name = it.fullname,
                            )
                        }
                // Instant.parse expects an ISO-8601 timestamp; a missing relationship or date
                // leaves friendshipDate null.
                val friendedAt =
                    it.relationship?.friendedAt?.let(Instant::parse)
                val basicUser = BasicUser(
                        uid = it.id,
                        userName = it.username,
                        photoUrl = it.profilePicture?.url,
                        name = it.fullname,
                        biography = it.biography,
                        location = it.location,
                        status = status,
                        friendshipDate = friendedAt,
                        mutualFriendsCount = mutualFriends,
                        mutualFriendsList = friends,
                        isRealPeople = it.isRealPeople
                    )
                basicUser
            }
        // Failures are translated exactly as in search, and successes pass through.
        val result =
            when (userResult) {
                is Success -> Success(userResult.value)
                is Failure ->
                    Failure(
                        errorMapper.toClientError(userResult.value),
                    )
            }
        return result
    }
}
