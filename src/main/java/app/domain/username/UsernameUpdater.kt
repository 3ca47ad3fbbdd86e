/*
 * Pairs an analytics sink with a repository that does the request work. Repository's update sends
 * the username field as JSON null through runRequest and maps the outcome into the app's Result
 * type.
 */
package app.domain.username

import app.analytics.events.AnalyticsSink
import app.auth.result.CauseResult
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.error.ErrorMapper
import app.network2.runRequest
import app.person.api.PersonService
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Cancels a pending username change.
 */
class UsernameUpdater(val analytics: AnalyticsSink, val repository: Repository) {

    class Repository(
        private val personService: PersonService,
        private val myUserRepository: MyUserRepository,
        private val errorMapper: ErrorMapper,
    ) {
        /**
         * Sends no username, which drops the pending one; the user is then fetched again.
         */
        suspend fun update(): Result<CauseResult, Unit> =
            when (val result = runRequest { personService.updateUsername(buildJsonObject { put("username", JsonNull) }) }) {
                is Success -> {
                    // Only on success is the profile fetched again, so the stored user no longer
                    // shows the dropped name.
                    myUserRepository.fetchMyProfile()
                    // The fetch's own outcome is not checked, so the result is Success even if
                    // that fetch fails.
                    Success(Unit)
                }
                is Failure -> Failure(CauseResult.GenericCause(errorMapper.toClientError(result.value)))
            }
    }
}
