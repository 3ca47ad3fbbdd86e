package app.domain.username

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.error.ErrorMapper
import app.error.NetworkFailure
import app.network2.runRequest
import app.person.api.PersonService
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import result.FetchResult

/**
 * Asks the server for the new username; it answers whether the name is free.
 */
class AvailabilityChecker(
    private val personService: PersonService,
    private val myUserRepository: MyUserRepository,
    private val errorMapper: ErrorMapper,
) {
    /**
     * Failure.Timeout when the username is taken (409), Generic for any other error. On success
     * the user is fetched again, so the new (pending) username shows.
     */
    suspend fun check(validatedUserName: String): Result<FetchResult, Unit> =
        when (val result = runRequest { personService.updateUsername(buildJsonObject { put("username", validatedUserName) }) }) {
            is Success -> {
                myUserRepository.fetchMyProfile()
                Success(Unit)
            }
            is Failure -> {
                val error = result.value
                if (error is NetworkFailure.Network && error.errorCode == 409) {
                    Failure(FetchResult.Failure.Timeout)
                } else {
                    Failure(FetchResult.Generic(errorMapper.toClientError(error)))
                }
            }
        }
}
