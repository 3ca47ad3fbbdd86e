/*
 * Holds the report-a-user flow: the current step as a state flow, a shared flow of navigation
 * events, the fixed list of selectable reasons and the reported user's name. Screens read state
 * and reasons and write mutableState directly, while OnBackAction moves back through the steps and
 * emits events. Navigation arguments are read once in init. If they are missing or invalid, an
 * error snackbar is shown and the screen is popped.
 */
package app.report.user

import analytics4.ScreenName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.util.stateInWhileSubscribed
import app.deeplink2.DeepLinkNavigator
import app.domain.moderation.ReportProfileUseCase
import app.domain.moderation.ReportRepositoryHolder
import app.injection2.DispatcherProvider
import app.common.StringProvider
import app.reporting.ReportReason2
import el.FeedbackManager
import app.user.repository.UserRepository
import com.evraro.ft.R
import dialogs.DialogQueue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class ReportUserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val router: DeepLinkNavigator,
    val dispatchers: DispatcherProvider,
    val dialogs: FeedbackManager,
    val analytics: DialogQueue,
    val strings: StringProvider,
    val userRepository: UserRepository,
    val reportRepository: ReportProfileUseCase,
    val reportAnalytics: ReportRepositoryHolder,
    val reasonMapper: ReasonMapper
) : ViewModel() {
    /**
     * Starts at reason selection, and state below is its read-only view.
     */
    internal val mutableState = MutableStateFlow<ReportUserState>(ReportUserState.SelectingUserReason)
    internal val state = mutableState.asStateFlow()

    /**
     * Has no replay, so events emitted while nothing collects are not kept.
     */
    internal val eventChannel = MutableSharedFlow<NavigationEvent>()
    internal val eventFlow = eventChannel.asSharedFlow()

    /**
     * Enum declaration order sets the list order. Each reason without a branch maps to null, and
     * mapNotNull drops it. Only REPEATED_FRIEND_INVITES and SPAM have allowBlock set to true.
     */
    internal val reasons = MutableStateFlow(
        ReportReason2.values().mapNotNull { reason ->
            when (reason) {
                ReportReason2.REPEATED_FRIEND_INVITES -> ReportProfileReasonUi(
                    R.string.general_report_profile_repeated_friend_invites,
                    allowBlock = true
                )

                ReportReason2.INAPPROPRIATE_PROFILE_PHOTO -> ReportProfileReasonUi(
                    R.string.general_report_profile_inappropriate_profile_photo,
                    allowBlock = false
                )

                ReportReason2.INAPPROPRIATE_USER_NAME -> ReportProfileReasonUi(
                    R.string.general_report_profile_inappropriate_user_name,
                    allowBlock = false
                )

                ReportReason2.INAPPROPRIATE_ZENSADEX -> ReportProfileReasonUi(
                    R.string.general_report_profile_inappropriate_zensadex,
                    allowBlock = false
                )

                ReportReason2.IMPERSONATION -> ReportProfileReasonUi(
                    R.string.general_report_profile_impersonation,
                    allowBlock = false
                )

                ReportReason2.SPAM -> ReportProfileReasonUi(
                    R.string.general_report_profile_spam,
                    allowBlock = true
                )

                ReportReason2.OTHER -> ReportProfileReasonUi(
                    R.string.general_report_profile_other,
                    allowBlock = false
                )

                else -> null
            }
        }
    ).asStateFlow()

    internal lateinit var userId: String
    lateinit var analyticsView: ScreenName

    init {
        try {
            // A missing userId, a missing fromAnalyticsViewValue (the !! throws) or a value that
            // matches no ScreenName (first throws) all land in the catch below.
            userId = savedStateHandle.get<String>("userId")
                ?: throw Exception()
            val fromAnalyticsViewValue = savedStateHandle.get<String>("fromAnalyticsViewValue")!!
            analyticsView = ScreenName.values().first { it.analyticsName() == fromAnalyticsViewValue }
        } catch (e: Exception) {
            // missing or invalid navigation arguments: show an error and leave the screen
            userId = ""
            // Launched so the suspending snackbar call and the pop run outside the constructor.
            // The pop runs only after showSnackWithAction returns.
            viewModelScope.launch(dispatchers.io()) {
                dialogs.showSnackWithAction(
                    strings.get(R.string.general_error_retry)
                )

                router.pop()
            }
        }
    }

    /**
     * Declared after init, so it reads userId only once init has set it, which is the empty string
     * on failure. The name starts empty until the profile flow emits.
     */
    internal val username = stateInWhileSubscribed(
        userRepository.getProfileFlow(userId, false).map { it.userName },
        viewModelScope,
        initialValue = ""
    )

    /** Back from the top bar or the system: one step back in the report flow. */
    fun submit() {
        // Delegates to OnBackAction, which changes the state and then emits Back.
        viewModelScope.launch { OnBackAction(this@ReportUserViewModel)() }
    }

    /**
     * Events sent on eventChannel; the shown code emits only Back.
     */
    sealed interface NavigationEvent {
        object Back : NavigationEvent
        object Finish : NavigationEvent
        object ShowError : NavigationEvent
    }
}
