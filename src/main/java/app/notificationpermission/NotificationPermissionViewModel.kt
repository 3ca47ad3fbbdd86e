/*
 * Drives the notification permission screen. A step held in a MutableStateFlow is mapped through
 * the content factory into view state, and that state's allow, settings and skip callbacks call
 * back into this view model. Asking for permission records analytics and, on refusal, moves the
 * step to FirstAskDeclined. Separately, from construction onward, an accepted permission seen on
 * the session's token flow makes checkPermission fetch the profile and send it on the onboarding
 * event bus.
 */
package app.notificationpermission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountSession
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Success
import app.common.util.stateInWhileSubscribed
import app.injection2.DispatcherProvider
import app.notification.permission.NotificationPermissionStep
import app.notification.permission.NotificationPermissionViewState
import notification3.NotificationEvent
import app.onboarding.notification.OnboardingContentFactory
import app.onboarding4.OnboardingEventBus
import app.onboarding4.OnboardingNavigation
import app.permissions.model.Permission
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class NotificationPermissionViewModel(
    internal val preferences: AnalyticsSink,
    internal val permissionChecker: OnboardingEventBus,
    private val dispatchers: DispatcherProvider,
    internal val permissionRepository: AccountSession,
    private val stateMachineFactory: OnboardingContentFactory,
) : ViewModel() {

    /**
     * Single source of the screen step; writing to it is what rebuilds the view state.
     */
    private val stateFlow = MutableStateFlow(NotificationPermissionStep.Init)

    val state: StateFlow<NotificationPermissionViewState> =
        stateFlow
            .map {
                stateMachineFactory.createStateContent(
                    state = it,
                    onAllow = { onClickAskPermission() },
                    onOpenSettings = { onClickGoToSetting() },
                    onSkip = { onClickSkip() },
                )
            }.stateInWhileSubscribed(
                scope = viewModelScope,
                initialValue = stateMachineFactory.createStateContent(
                    state = stateFlow.value,
                    onAllow = { onClickAskPermission() },
                    onOpenSettings = { onClickGoToSetting() },
                    onSkip = { onClickSkip() },
                ),
            )

    init {
        // Runs for the view model's lifetime. Only accepted results pass the filter, and
        // consecutive equal ones are dropped, so each distinct accepted value triggers one profile
        // check.
        viewModelScope.launch(context = dispatchers.main()) {
            (
                permissionRepository.tokens.isPermissionAccepted(Permission.NotificationsPermission)
                    .filter { it.accepted }
            ).distinctUntilChanged().collect {
                checkPermission()
            }
        }
    }

    fun onClickAskPermission() {
        viewModelScope.launch(dispatchers.main()) {
            val permissionResponse =
                permissionRepository.tokens.requestPermission(Permission.NotificationsPermission, null)
            val isGranted = permissionResponse.accepted

            // Tracked for both outcomes before branching; a grant leaves the step unchanged here.
            preferences.track(NotificationEvent.PermissionGranted(isGranted))
            if (!isGranted) {
                preferences.track(NotificationEvent.DeniedNotificationsWarning)
                stateFlow.value = NotificationPermissionStep.FirstAskDeclined
            }
        }
    }

    fun onClickGoToSetting() {
        viewModelScope.launch(dispatchers.main()) {
            // Changes no step itself; it only calls refreshTick on the session tokens.
            permissionRepository.tokens.refreshTick()
        }
    }

    fun onClickSkip() {
        viewModelScope.launch(dispatchers.main()) {
            onClickSkipCoroutine()
        }
    }

    internal suspend fun checkPermission() {
        // A failed fetch is ignored, so nothing is sent and the screen stays on its current step.
        when (val profile = permissionRepository.profile.fetch()) {
            is Success -> permissionChecker.send(profile.value as OnboardingNavigation)
            is Failure -> Unit
        }
    }
}
