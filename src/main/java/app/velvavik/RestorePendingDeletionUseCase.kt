/*
 * Cancels a scheduled profile deletion and reports the restore to analytics. The repository's
 * Empty error counts as success, and the restore event is sent only when the call succeeded and a
 * deletion date had been read beforehand.
 */
package app.velvavik

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.auth.result.ErrorResult
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.error.ClientError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.firstOrNull

class RestorePendingDeletionUseCase(
    private val repository: MyUserRepository,
    private val analytics: AnalyticsSink,
) {
    suspend operator fun invoke(): Result<ClientError, Unit> {
        // Read before cancelDeleteMyProfile, so analytics uses the deletion date held before the refresh.
        val scheduledDate = repository.observeUser().firstOrNull()?.accountDeleteScheduledAt
        
        val result = repository.cancelDeleteMyProfile()
        
        val mapped = when (result) {
            is Success -> result
            is Failure<ErrorResult> -> when (val error = result.value) {
                ErrorResult.Empty -> Success(Unit)
                is ErrorResult.GenericError -> Failure(error.error)
            }
        }

        if (mapped is Success && scheduledDate != null) {
            val sdf = SimpleDateFormat("dd:MM:yyyy", Locale.getDefault())
            // The date is treated as epoch milliseconds and formatted in the default locale and
            // time zone, with day, month and year joined by colons.
            val dateString = sdf.format(Date(scheduledDate))
            analytics.track(AnalyticsEvent.AccountDeletion.Restored(dateString))
        }
        
        return mapped
    }
}
