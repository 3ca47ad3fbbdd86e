/*
 * Drives the notification settings screen by merging four sources into one state flow: the stored
 * settings, the friend names for each row, the user's pending overrides and a saving flag. Each
 * toggle shows the user's pending choice when one is set and the stored value otherwise. Creating
 * the view model starts two background loads. Toggles only change the overrides, and saving is
 * handed to SaveSettingsAction, which receives the view model itself.
 */
package notifications.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.stateInWhileSubscribed
import app.common.util.zipFlowsOf4
import app.deeplink2.DeepLinkNavigator
import el.FeedbackManager
import app.injection2.DispatcherProvider
import app.notifications.NotificationsMapper
import app.settings.notifications2.SettingsNotificationsFriendsNames
import app.settings.notifications2.SettingsNotificationsRow
import app.settings.notifications2.SettingsNotificationsRowWith2Friends
import app.settings.notifications2.SettingsNotificationsState
import app.settings.notifications2.SettingsUserDefinedValues
import app.viewstate.ViewStateHolder as SettingsViewStateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsNotificationsViewModel(
	private val coroutineDispatchers: DispatcherProvider,
	internal val settingsRepository: SettingsViewStateHolder,
	val friendsRepository: AnalyticsSink,
	val profileRepository: DeepLinkNavigator,
	internal val analyticsTracker: FeedbackManager,
	internal val notificationsMapper: NotificationsMapper
) : ViewModel() {

	/**
	 * Holds the pending toggle choices; null means the user has changed nothing, which keeps the
	 * save button disabled.
	 */
	internal val overrides = MutableStateFlow<SettingsUserDefinedValues?>(null)
	/**
	 * Starts with fixed names so every row has text before anything else is set; mentions needs
	 * two names and each of the other four rows needs one.
	 */
	internal val friendsNames = MutableStateFlow(
		SettingsNotificationsFriendsNames(
			mentions = SettingsNotificationsFriendsNames.TwoFriends(
				name1 = "sam",
				name2 = "sam",
			),
			comments = SettingsNotificationsFriendsNames.OneFriend(name = "sam"),
			friendsRequests = SettingsNotificationsFriendsNames.OneFriend(name = "sam"),
			lateEvraRo = SettingsNotificationsFriendsNames.OneFriend(name = "sam"),
			zensaDex = SettingsNotificationsFriendsNames.OneFriend(name = "sam"),
		)
	)
	/**
	 * Read below as the saving flag: while it is true the save button is disabled and isSaving is
	 * shown.
	 */
	internal val isGlobalEnabled = MutableStateFlow(false)

	/**
	 * Each row resolves as override ?: stored value. For example, overrides with only comments =
	 * false give an unchecked comments row, while mentions still shows its stored setting. Save is
	 * enabled only when not saving and some override exists: isSaving false with one toggle
	 * changed gives true, and isSaving true gives false. Subscribers see Loading until the first
	 * mapped value arrives.
	 */
	val uiState: StateFlow<SettingsNotificationsState> = zipFlowsOf4(
		flow1 = settingsRepository.updates,
		flow2 = friendsNames,
		flow3 = overrides,
		flow4 = isGlobalEnabled,
	).map { (notificationsSettings, friendsNames, userDefinedValues, isSaving) ->
		SettingsNotificationsState.Loaded(
			mentions = SettingsNotificationsRowWith2Friends(
				randomFriendName1 = friendsNames.mentions.name1,
				randomFriendName2 = friendsNames.mentions.name2,
				isChecked = userDefinedValues?.mentions
					?: notificationsSettings.mentions,
			),
			comments = SettingsNotificationsRow(
				randomFriendName = friendsNames.comments.name,
				isChecked = userDefinedValues?.comments
					?: notificationsSettings.comments,
			),
			friendsRequests = SettingsNotificationsRow(
				randomFriendName = friendsNames.friendsRequests.name,
				isChecked = userDefinedValues?.friendsRequests
					?: notificationsSettings.friendRequest,
			),
			lateEvraro = SettingsNotificationsRow(
				randomFriendName = friendsNames.lateEvraRo.name,
				isChecked = userDefinedValues?.lateEvraRo
					?: notificationsSettings.lateEvraRo,
			),
			zensaDex = SettingsNotificationsRow(
				randomFriendName = friendsNames.zensaDex.name,
				isChecked = userDefinedValues?.zensaDex
					?: notificationsSettings.zensadex,
			),
			isSaving = isSaving,
			isSaveButtonEnabled = !isSaving && userDefinedValues != null,
		)
	}.stateInWhileSubscribed(
		scope = viewModelScope,
		initialValue = SettingsNotificationsState.Loading
	)

	/**
	 * Both loads run in separate coroutines on the background dispatcher, so neither waits for the
	 * other and they may finish in either order.
	 */
	init {
		viewModelScope.launch(coroutineDispatchers.background()) {
			loadProfileSettings()
		}

		viewModelScope.launch(coroutineDispatchers.background()) {
			loadRandomFriends()
		}
	}

	/**
	 * Hands the whole view model to the loader rather than individual values.
	 */
	private suspend fun loadProfileSettings() = ProfileSettingsLoader(this).load()

	private suspend fun loadRandomFriends() = RandomFriendsLoader(this).load()

	fun onClickSave() {
		// Runs on viewModelScope's default dispatcher, not the background one the loaders use.
		// this@ is needed because inside launch, this is the coroutine scope.
		viewModelScope.launch { SaveSettingsAction(this@SettingsNotificationsViewModel).save() }
	}

	// Each toggle keeps the other pending overrides; the first change starts from all unset.
	fun onMentionChanged(value: Boolean) = overrides.update { (it ?: SettingsUserDefinedValues()).copy(mentions = value) }

	fun onCommentsChanged(value: Boolean) = overrides.update { (it ?: SettingsUserDefinedValues()).copy(comments = value) }

	fun onFriendRequestChanged(value: Boolean) = overrides.update { (it ?: SettingsUserDefinedValues()).copy(friendsRequests = value) }

	fun onLateEvraroChanged(value: Boolean) = overrides.update { (it ?: SettingsUserDefinedValues()).copy(lateEvraRo = value) }

	fun onZensadexChanged(value: Boolean) = overrides.update { (it ?: SettingsUserDefinedValues()).copy(zensaDex = value) }

}
