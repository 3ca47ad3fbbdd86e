/*
 * Turns the signed-in user and the music preference into the settings screen state, and handles
 * the screen's clicks. uiState pairs the non-null user stream with the music flag from the
 * preferences. From each pair it builds three sections of rows plus profile and version data, then
 * wraps them in a Loaded state. Click handlers either navigate directly, queue a logout
 * confirmation alert, or start work in viewModelScope. The share path fetches a file, reads the
 * current user name and emits a one-off action on shareEventFlow for the UI to collect.
 */
package app.profile.settings

import alert.dialog.AlertModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Success
import app.common.util.stateInWhileSubscribed
import app.common.util.zipTwo
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.collections.ReadOnlyList
import app.collections.toReadOnlyList
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.events2.GestureListener
import app.navigation.routes.MyProfileRoute
import app.injection2.DispatcherProvider
import app.logout.LogoutUseCase
import app.mapper3.RegionIconMapper
import app.navigation.routes.SettingsRoute
import app.region.RegionUseCase
import app.settings.navigation.SettingsDestination
import app.settings.navigation.SettingsRow
import app.settings.navigation.SettingsSection
import app.settings.repository.SettingsRepository
import avatar.AvatarInfo
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import deviceinfo.AppInfoProvider
import dialogs.DialogQueue
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.units.IconSize

class SettingsViewModel(
    internal val navigator: DeepLinkNavigator,
    private val repository: MyUserRepository,
    private val appInfoProvider: AppInfoProvider,
    private val userRepository: SettingsRepository,
    private val timezoneFormatter: RegionIconMapper,
    private val strings: StringProvider,
    private val dispatchers: DispatcherProvider,
    internal val analytics: AnalyticsSink,
    private val logoutUseCase: LogoutUseCase,
    private val profileNameUseCase: RegionUseCase,
    private val navigationEvents: DialogQueue,
    private val featureFlags: GestureListener
) : ViewModel() {

    /**
     * Each pair from zipTwo holds a non-null user and the music flag, and the map rebuilds the
     * whole state for every pair, so all string, region and version lookups run again on each
     * change. flowOn runs that building on dispatchers.io(), and LoadingState is passed as the
     * value collectors see before the first Loaded state.
     */
    val uiState = zipTwo(
        repository.observeUser().filterNotNull(),
        userRepository
            .getPreferences()
            .map { it.music }
    )
        .map { (user, isMusicEnabled) ->
            val regionName = profileNameUseCase.getRegionName(user.region)

            // Version info is read once per emitted pair and is used only for the currentVersion
            // text below.
            val appInfo = appInfoProvider.getVersionInfo()

            // Sections come in a fixed order: features, settings, about. The features section has
            // one or two rows depending on the music flag, while the other two always have four
            // rows each.
            val sections = mutableListOf(
                SettingsSection(
                    title = strings.get(R.string.settings_features_section_title),
                    rows = listOfNotNull(
                        SettingsRow(
                            iconRes = R.drawable.memories,
                            label = strings.get(R.string.memories_title),
                            destination = SettingsDestination.Route(
                                route = SettingsRoute.memoriesRoute
                            )
                        ),
                        isMusicEnabled.let {
                            // When isMusicEnabled is false this branch yields null, which
                            // listOfNotNull drops, so the features section holds only the memories
                            // row. When it is true the section holds memories, then music.
                            if (it) {
                                // This is the only row that sets iconSize, here to 18; every other
                                // row keeps the SettingsRow default.
                                SettingsRow(
                                    iconRes = R.drawable.music_on,
                                    label = strings.get(R.string.music_settings_title),
                                    destination = SettingsDestination.Route(
                                        route = SettingsRoute.musicRoute
                                    ),
                                    iconSize = IconSize(18)
                                )
                            } else {
                                null
                            }
                        }
                    )
                ),
                SettingsSection(
                    title = strings.get(R.string.settings_settings_section_title),
                    rows = listOfNotNull(
                        SettingsRow(
                            iconRes = R.drawable.notifications,
                            label = strings.get(R.string.settings_notifications_row_title),
                            destination = SettingsDestination.Route(
                                route = SettingsRoute.notificationsRoute
                            )
                        ),
                        SettingsRow(
                            iconRes = R.drawable.privacy,
                            label = strings.get(R.string.settings_privacy_row_title),
                            destination = SettingsDestination.Route(
                                route = SettingsRoute.privacyRoute
                            )
                        ),
                        SettingsRow(
                            iconRes = R.drawable.globe,
                            label = strings.get(R.string.settings_timezone_row_title),
                            destination = SettingsDestination.Route(
                                route = SettingsRoute.timezoneRoute
                            ),
                            endIndicator = SettingsRow.EndIndicator(
                                label = regionName,
                                icon = timezoneFormatter.getRegionIcon(user.region)
                            )
                        ),
                        SettingsRow(
                            iconRes = R.drawable.other,
                            label = strings.get(R.string.settings_other_row_title),
                            destination = SettingsDestination.Route(
                                route = SettingsRoute.otherRoute
                            )
                        )
                    )
                ),
                SettingsSection(
                    title = strings.get(R.string.settings_about_row_title),
                    rows = listOfNotNull(
                        SettingsRow(
                            iconRes = R.drawable.share,
                            label = strings.get(R.string.settings_share_row_title),
                            destination = SettingsDestination.Share
                        ),
                        SettingsRow(
                            iconRes = R.drawable.star,
                            label = strings.get(R.string.settings_rate_row_title),
                            destination = SettingsDestination.Rate
                        ),
                        SettingsRow(
                            iconRes = R.drawable.help,
                            label = strings.get(R.string.settings_help_row_title),
                            destination = SettingsDestination.Route(
                                route = SettingsRoute.helpRoute
                            )
                        ),
                        SettingsRow(
                            iconRes = R.drawable.info,
                            label = strings.get(R.string.settings_about_row_title),
                            destination = SettingsDestination.Route(
                                route = SettingsRoute.aboutRoute
                            )
                        )
                    )
                )
            )

            val avatarInfo = l7_2.q(user)
            val appVersion = appInfo

            // The version text is built from name and code; for example, name 2.4.0 and code 240
            // give Version 2.4.0 (240). profileName comes from user.name and pseudo from
            // user.userName.
            SettingsState.Loaded(
                profileName = user.name,
                pseudo = user.userName,
                avatarInfo = avatarInfo,
                currentVersion = "Version ${appVersion.name} (${appVersion.code})",
                sections = sections.toReadOnlyList()
            )
        }
        .flowOn(dispatchers.io())
        .stateInWhileSubscribed(viewModelScope, SettingsState.LoadingState)

    /**
     * With no replay and no buffer, an action emitted while nothing collects is dropped. While
     * collectors are present, emit suspends until each of them has taken the value.
     */
    internal val shareEvents = MutableSharedFlow<SettingsAction>()
    /**
     * Read-only view of shareEvents that the UI collects to carry out share actions.
     */
    val shareEventFlow = shareEvents.asSharedFlow()

    init {
        // Tracked once per ViewModel instance, when it is constructed.
        analytics.track(AnalyticsEvent.settingsOpened)
    }

    fun onLogoutClicked() {
        // A click only queues a confirmation alert, with the logout title and no description.
        // Logout itself runs only from onConfirm, and onCancel is empty, so cancelling leaves the
        // user signed in.
        viewModelScope.launch {
            navigationEvents.enqueue(
                AlertModel.Alert(
                    title = strings.get(R.string.settings_logout_button),
                    description = null,
                    confirm = ConfirmAction(
                        customText = null,
                        true,
                        onConfirm = {
                            viewModelScope.launch(dispatchers.io()) {
                                // Launched in viewModelScope on dispatchers.io(), so the logout
                                // call is tied to this ViewModel's lifetime rather than to the
                                // alert.
                                logoutUseCase()
                            }
                        }
                    ),
                    cancel = CancelAction(
                        customText = null,
                        true,
                        onCancel = {}
                    )
                ),
                true
            )
        }
    }

    fun onProfileClicked() {
        // Goes straight to the user's own profile instead of through the SettingsDestination
        // handling used by the rows.
        navigator.navigateRoute(MyProfileRoute)
    }

    fun onBackClicked() {
        navigator.pop()
    }

    fun onSettingsItemClicked(item: SettingsDestination) {
        // Hands the clicked destination and this ViewModel to SettingsItemClickedCoroutine,
        // invoked inside a coroutine launched in viewModelScope, so that work ends when the
        // ViewModel's scope is cancelled.
        viewModelScope.launch { SettingsItemClickedCoroutine(item, this@SettingsViewModel).invoke(this) }
    }

    /**
     * Suspends in the caller's coroutine and emits at most one ActionShare per call. When
     * sendRequest returns Failure, nothing is emitted and the UI gets no signal.
     */
    suspend fun buildShareAction() {
        when (val result = userRepository.sendRequest()) {
            is Success -> {
                // The value of a successful result is the file attached to the share action.
                val file = result.value
                // Waits for the first non-null user, so the call suspends until the repository has
                // one.
                val currentUserName = repository.observeUser().filterNotNull().first().userName
                // The sharing string is filled with a profile link that ends in the current user
                // name.
                val shareText = strings.getFormattedString(
                    textId = R.string.sharing_user_link_other,
                    """https://profile-links.example/$currentUserName"""
                )
                // mimeType keeps its default of video/mp4. If no collector is active at this
                // moment, the action is dropped, as described for shareEvents.
                shareEvents.emit(
                    SettingsAction.ActionShare(
                        text = shareText,
                        file = file
                    )
                )
            }
            is Failure -> Unit
        }
    }

    /**
     * LoadingState is the value passed as uiState's initial value, and Loaded carries everything
     * the screen renders.
     */
    sealed interface SettingsState {
        object LoadingState : SettingsState

        /**
         * [currentVersion] is the current version of the application
         */
        data class Loaded(
            val profileName: String?,
            val pseudo: String,
            val avatarInfo: AvatarInfo,
            val currentVersion: String,
            val sections: ReadOnlyList<SettingsSection>
        ) : SettingsState
    }

    sealed interface SettingsAction {
        /**
         * mimeType defaults to video/mp4, and buildShareAction does not override it.
         */
        data class ActionShare(
            val text: String,
            val file: File,
            val mimeType: String = "video/mp4"
        ) : SettingsAction

        object NoneAction : SettingsAction
    }
}
