package app.domain.moderation

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.care.CareUseCase
import app.common.util.Failure
import app.common.util.Result
import app.entities.BasicUser
import app.error.ClientError
import analytics4.ScreenName
import app.featureflags.FeatureFlags
import logging.logResult
import app.reporting.ReportReason2
import kotlinx.coroutines.flow.first
import repository.ProfileRepository
import rum.sdk.Logger2

class ReportProfileUseCase(
    val analytics: AnalyticsSink,
    val moderationRepository: ProfileRepository,
    val logger: Logger2,
    val initUseCase: CareUseCase,
    val featureFlags: FeatureFlags,
) {
    /**
     * Reports a profile. When care init fails, nothing is tracked or sent to the repository.
     */
    suspend operator fun invoke(user: BasicUser, reason: ReportReason2, additionalInfo: String, screen: ScreenName): Result<ClientError, Unit> {
        // When the flag is on, customer care is initialised first and a failed init aborts the report.
        if (featureFlags.observe().first().customerCareEnabled) {
            // Only Failure aborts; any other result falls through to the report.
            when (val r = initUseCase()) {
                is Failure -> return Failure(ClientError.UnexpectedError("Cannot init initCustomerCareUseCase"))
            }
        }

        // Tracked before the repository call, so the event is sent even if the update fails.
        analytics.track(AnalyticsEvent.Moderation.ReportProfile(reason.value, screen, user.uid))

        return moderationRepository.reportProfile(
            topic = reason,
            profileId = user.uid,
            notes = additionalInfo,
        ).also {
            // The result is logged and then returned to the caller as is.
            it.logResult(logger, "ModerationUseCase", "reportProfile")
        }
    }
}
