package app.domain.moderation

import app.analytics.events.AnalyticsSink
import app.analytics.events.AnalyticsEvent
import app.care.CareUseCase
import logging.logResult
import app.common.util.Failure
import rum.sdk.Logger2
import app.common.util.Result
import analytics4.PostType
import analytics4.ScreenName
import app.report.model.ReportReason
import app.error.ClientError
import app.error.ClientError.UnexpectedError
import app.repository.FriendRepository
import repository.ProfileRepository
import app.session.SessionStore
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.flow.first

class ReportPostUseCase(
    private val userRepository: FriendRepository,
    private val analytics: AnalyticsSink,
    private val moderationRepository: ProfileRepository,
    private val customerCare: Logger2,
    private val initCustomerCareUseCase: CareUseCase,
    private val sessionRepository: SessionStore,
    private val postRepository: SettingsRepository,
){
    /**
     * Reports a post; returns Failure without reporting when care init fails or postId is unknown.
     */
    suspend operator fun invoke(
        postId: String,
        reportReason: ReportReason,
        sessionId: String,
        screenName: ScreenName
    ): Result<ClientError, Unit> {
        // Reads only the current session value, then stops observing.
        val auth = sessionRepository.observe().first()
        // Customer care has to be ready before a report is sent
        if (auth.isEnabled) {
            val result = initCustomerCareUseCase()
            if (result is Failure) return Failure(UnexpectedError("Cannot init initCustomerCareUseCase"))
        }
        // Resolves the post's owner and moment; a null result ends with Failure before analytics.
        val momentInfo = userRepository.loadFriendSuggestion(postId)
            ?: return Failure(UnexpectedError(Throwable("Couldn't find user posts containing postId: $postId")))
        val postSource = momentInfo.post
        val reason = reportReason.value
        val reportedPostId = postSource.id
        val userId = momentInfo.user.id
        val momentId = momentInfo.momentId
        val preferences = postRepository.getPreferences().first()
        val postType = PostType.fromFlags(
            preferences.isMainFeedActive,
            postSource.isMain,
            postSource.isLate
        )
        // Analytics is sent before the report request, so it is recorded even if the request
        // fails.
        analytics.track(
            AnalyticsEvent.Report.Post(
                postType,
                screenName,
                reason,
                reportedPostId,
                momentId,
                userId,
            )
        )

        // sessionId travels as the report details.
        val reportResult = moderationRepository.reportPost(
            code = reportReason,
            details = sessionId,
            title = postSource.id
        )
        // Logs success or failure under ModerationUseCase/reportPost; the result is returned
        // unchanged.
        reportResult.logResult(customerCare, "ModerationUseCase", "reportPost")
        return reportResult
    }
}
