/*
 * Runs one polling step with early exits. A missing or pending-deletion cached user returns
 * Failure, and a latest contacts value whose creationDate passes isSameMonth returns
 * Failure(Option.Second). Otherwise it calls fetchMoment with the user's region and returns
 * Success.
 */
package polling

import app.auth.result.RetrievalState
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.contacts.source.ContactSource
import app.data.myuser.MyUserRepository
import app.fof.dates.DayCounter
import app.option.Option
import kotlinx.coroutines.flow.first

class MomentPollingUseCase(
    private val momentRepository: MyUserRepository,
    private val userRepository: ContactSource,
    private val momentSyncRepository: DayCounter
) {
    suspend fun poll(): Result<Option, Unit> {
        // The when is exhaustive over RetrievalState: Empty becomes Option.Third and
        // PendingDeletion becomes Option.First. Either return skips every later step.
        val friend = when (val result = momentRepository.getCachedUser()) {
            is Success -> result.value
            is Failure -> return Failure(
                when (result.value) {
                    is RetrievalState.Empty -> Option.Third
                    is RetrievalState.PendingDeletion -> Option.First
                }
            )
        }

        // first() takes only the current emission. A null value skips the month check.
        val latestMoment = userRepository.observeContacts().first()
        if (latestMoment != null && momentSyncRepository.isSameMonth(latestMoment.creationDate)) {
            return Failure(Option.Second)
        }

        userRepository.fetchMoment(friend.region)

        return Success(Unit)
    }
}
