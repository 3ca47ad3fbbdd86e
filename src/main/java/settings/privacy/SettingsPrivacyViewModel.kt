/*
 * Drives the privacy settings screen by merging three Boolean sources into one UiState and
 * handling the toggle and navigation actions. The connect-your-friend store's flow, the
 * dalviRexFeed field of the repository preferences and the birthday feature flow go through zip3
 * into a Triple. LoadedStateFlow maps that Triple to UiState.Loaded, and the result is exposed as
 * a StateFlow that starts at UiState.Initial. Enabling the option saves at once, while disabling
 * first enqueues a confirmation dialog whose confirm action does the save.
 */
package settings.privacy

import alert.dialog.AlertModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.util.stateInWhileSubscribed
import app.common.util.zip3
import app.deeplink2.DeepLinkNavigator
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.injection2.DispatcherProvider
import app.settings.flow.BirthdayFeatureUseCase
import app.settings2.FeatureFlags as UserPreferences
import app.navigation.routes.SettingsRoute
import app.common.StringProvider
import app.settings.repository.SettingsRepository
import com.evraro.ft.R
import dialogs.DialogQueue
import el.FeedbackManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import settings.privacy.SettingsPrivacyUseCase as PrivacySettingsStore

class SettingsPrivacyViewModel(
    private val dispatchers: DispatcherProvider,
    private val updateUseCase: FeedbackManager,
    val eventTracker: DeepLinkNavigator,
    private val connectYourFriendSettings: PrivacySettingsStore,
    private val resourceProvider: StringProvider,
    private val dialogs: DialogQueue,
    settingsRepository: SettingsRepository,
    birthdayFeatureUseCase: BirthdayFeatureUseCase,
) : ViewModel() {

    /**
     * flowOn moves collection of all three sources and the Triple mapping onto the io dispatcher.
     * Subscribers see Initial until the first Loaded value arrives.
     */
    val uiState: StateFlow<UiState> = LoadedStateFlow(
        zip3(
            connectYourFriendSettings.flow,
            ConnectYourFriendFlow(settingsRepository.getPreferences()),
            birthdayFeatureUseCase.observe()
        )
    ).flowOn(dispatchers.io)
        .stateInWhileSubscribed(viewModelScope, UiState.Initial)

    /**
     * enabled is mapped to an option that picks the branch. For example, true gives None and saves
     * at once, while false gives DisableConnectYourFriend and only enqueues the alert.
     */
    fun onConnectYourFriendChanged(enabled: Boolean) {
        viewModelScope.launch {
            // Turning the option off asks for confirmation before saving
            when (if (enabled) {
                PrivacySettingsStore.ConnectYourFriendOption.None
            } else {
                PrivacySettingsStore.ConnectYourFriendOption.DisableConnectYourFriend
            }) {
                PrivacySettingsStore.ConnectYourFriendOption.None -> updateConnectYourFriends(enabled)
                // The confirm callback is not a suspend function, so it starts a new io coroutine
                // to call updateConnectYourFriends. Cancel has an empty body, so the stored value
                // stays as it was.
                PrivacySettingsStore.ConnectYourFriendOption.DisableConnectYourFriend -> dialogs.enqueue(AlertModel.Alert(
                    title = resourceProvider[R.string.privacy_fof_disable_connect_your_friends_title],
                    description = resourceProvider[R.string.privacy_fof_disable_connect_your_friends_description],

                    confirm = ConfirmAction(
                        customText = resourceProvider[R.string.general_disable],
                        isCritical = true
                    ) { viewModelScope.launch(dispatchers.io) { updateConnectYourFriends(enabled) } },

                    cancel = CancelAction(null, false) {}
                ), true)
            }
        }
    }

    /**
     * Writes enabled under friendsToFriendsKey through the store's repository. A failed result is
     * handed to updateUseCase.displayError, and success needs no further step here.
     */
    suspend fun updateConnectYourFriends(enabled: Boolean) {
        connectYourFriendSettings.repository.updateTerm(connectYourFriendSettings.friendsToFriendsKey, enabled).onFailure {
            updateUseCase.displayError(it)
        }
    }

    /**
     * Each click handler only forwards a fixed SettingsRoute to eventTracker and returns its
     * result, changing no state.
     */
    fun onBlockedProfilesClicked() = eventTracker.navigateRoute(SettingsRoute.blockedUsersRoute)

    fun onHiddenProfilesClicked() = eventTracker.navigateRoute(SettingsRoute.selteBexRoute)

    fun onBirthdayClicked() = eventTracker.navigateRoute(SettingsRoute.alreBexRoute)

    /**
     * Initial covers the time before the combined sources first emit, and Loaded holds the three
     * flags.
     */
    sealed interface UiState {
        object Initial : UiState

        // isFofEnabled comes from dalviRexFeed, connectYourFriend from the store's flow, and
        // isAlreBexEnabled from the birthday use case.
        data class Loaded(
            val isFofEnabled: Boolean,
            val connectYourFriend: Boolean,
            val isAlreBexEnabled: Boolean,
        ) : UiState
    }

    /**
     * Emits dalviRexFeed for every preferences emission, including repeats of the same
     * value, because nothing here filters duplicates.
     */
    private class ConnectYourFriendFlow(private val upstream: Flow<UserPreferences>) : Flow<Boolean> {
        /**
         * Collecting wraps the downstream collector so each preferences value is mapped in place,
         * with no buffering or context switch of its own.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(ConnectYourFriendCollector(collector))

        private class ConnectYourFriendCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UserPreferences> {
            override suspend fun emit(value: UserPreferences) {
                collector.emit(value.dalviRexFeed)
            }
        }
    }

    private class LoadedStateFlow(private val upstream: Flow<Triple<Boolean, Boolean, Boolean>>) : Flow<UiState.Loaded> {
        override suspend fun collect(collector: FlowCollector<UiState.Loaded>) = upstream.collect(LoadFlow(collector))

        private class LoadFlow(private val collector: FlowCollector<UiState.Loaded>) : FlowCollector<Triple<Boolean, Boolean, Boolean>> {
            override suspend fun emit(value: Triple<Boolean, Boolean, Boolean>) {
                // Positions follow the zip3 argument order: first the connect-your-friend flow,
                // then dalviRexFeed, then birthday. All three are Booleans, so reordering
                // the zip3 arguments would silently swap the fields.
                val (cyf, fof, birthday) = value
                // For example, Triple(true, false, true) becomes Loaded(isFofEnabled = false,
                // connectYourFriend = true, isAlreBexEnabled = true).
                collector.emit(
                    UiState.Loaded(
                        isFofEnabled = fof,
                        connectYourFriend = cyf,
                        isAlreBexEnabled = birthday,
                    )
                )
            }
        }
    }
}
