/*
 * Drives a username-editing screen by merging the observed user, the typed text, a loading flag
 * and a save error into one ViewState stream, rechecking the name with usernameChecker on each
 * emission. When the constructor user has a pending update, style is CanCancel and saving cancels
 * that update. Otherwise saving checks the typed name with availabilityChecker and pops on
 * success. Typing writes editedInfos and clears errorMessage. Saving raises isLoading before
 * branching and lowers it once the checker or updater call returns.
 */
package app.profile.username

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.auth.result.CauseResult
import app.auth.result.EmptyResult
import app.common.util.Failure
import app.common.util.Success
import app.common.util.Tuple4
import app.common.util.combineFlowsOf4
import app.common.util.stateInWhileSubscribed
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import app.domain.username.AvailabilityChecker
import app.domain.username.UsernameChecker
import app.domain.username.UsernameUpdater
import app.edit.UserAction
import evraro.app.entities.User
import app.error.ClientError
import el.FeedbackManager
import app.injection2.DispatcherProvider
import com.evraro.ft.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import result.FetchResult

class EditUserNameViewModel(
	user: User,
	private val userRepository: MyUserRepository,
	private val usernameChecker: UsernameChecker,
	private val usernameUpdater: UsernameUpdater,
	private val availabilityChecker: AvailabilityChecker,
	private val dispatchers: DispatcherProvider,
	private val navigator: DeepLinkNavigator,
	private val analytics: AnalyticsSink,
	private val stringResources: UserNameErrorMapper,
	private val errorHandler: FeedbackManager
) : ViewModel() {

	private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
	private val errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
	/**
	 * A null userName means nothing has been typed, so the continue button stays disabled while no
	 * update is pending.
	 */
	private val editedInfos: MutableStateFlow<EditedInfos> = MutableStateFlow(EditedInfos(null))

	/**
	 * Built only from the constructor user, so later repository emissions never change the style:
	 * a pending updatingUserName gives CanCancel with the old and new names, anything else gives
	 * Hidden.
	 */
	private val style: Lazy<ViewState.Style> = lazy {
		user.updatingUserName?.let { updatingUserName ->
			ViewState.Style.CanCancel(
				title = stringResources.resources.getFormattedString(
					R.string.changeUserName_currentUserName,
					updatingUserName.oldUserName
				),
				subtitle = stringResources.resources.getFormattedString(
					R.string.changeUserName_newUserName,
					updatingUserName.newUserName
				)
			)
		} ?: ViewState.Style.Hidden
	}

	/**
	 * Shows the constructor user's name and style until the combined flow first emits; the mapping
	 * runs on the io dispatcher.
	 */
	val viewState: StateFlow<ViewState> = ViewStateFlow(
		combineFlowsOf4(
			userRepository.observeUser(),
			editedInfos,
			isLoading,
			errorMessage
		)
	).flowOn(dispatchers.io).stateInWhileSubscribed(
		viewModelScope,
		ViewState(user.userName, style = style.value)
	)

	init {
		analytics.track(UserAction.UserNameAction.ViewEditUserName)
	}

	/**
	 * Maps each combined tuple to a ViewState by wrapping the downstream collector, so mapping
	 * happens inside the upstream collection.
	 */
	private inner class ViewStateFlow(
		private val upstream: Flow<Tuple4<User?, EditedInfos, Boolean, String?>>
	) : Flow<ViewState> {
		override suspend fun collect(collector: FlowCollector<ViewState>) {
			return upstream.collect(ViewStateCollector(collector))
		}

		private inner class ViewStateCollector(
			private val downstream: FlowCollector<ViewState>
		) : FlowCollector<Tuple4<User?, EditedInfos, Boolean, String?>> {
			override suspend fun emit(
				value: Tuple4<User?, EditedInfos, Boolean, String?>
			) {
				val (user, newUserName, isLoading, errorMessage) = value
				// Typed text wins over the stored name even when empty: typing "Alice" gives
				// "alice", an untouched field with a stored "Bob" gives "bob", and a null user
				// with no edit gives "".
				val newUserNameValue = (newUserName.userName ?: user?.userName.orEmpty()).lowercase()

				// A Success result leaves availabilityError null, which with an edit present
				// enables the button in the Hidden style.
				val availability = usernameChecker.check(newUserNameValue)
				val availabilityError: FetchResult.Failure? =
					(availability as? Failure<FetchResult.Failure>)?.value

				// A message set by a failed save takes precedence over the message from the local
				// check.
				val availabilityErrorMessage: String? =
					errorMessage ?: stringResources.errorMessageFor(availabilityError)

				downstream.emit(
					ViewState(
						userName = newUserNameValue,
						// Without a pending update, an edited and available userName is required
						isContinueButtonEnabled = when (style.value) {
							is ViewState.Style.Hidden -> availabilityError == null
									&& newUserName.userName != null
							is ViewState.Style.CanCancel -> true
						},
						errorMessage = availabilityErrorMessage,
						isLoading = isLoading,
						style = style.value
					)
				)
			}

		}

	}

	/**
	 * The current ViewState of the userName page.
	 */
	data class ViewState(
		val userName: String,
		val isContinueButtonEnabled: Boolean = false,
		val errorMessage: String? = null,
		val isLoading: Boolean = false,
		val style: Style
	) {
		sealed class Style {
			data class CanCancel(
				val title: String,
				val subtitle: String
			) : Style()

			object Hidden : Style()
		}

	}

	data class EditedInfos(val userName: String? = null)

	/**
	 * The field's new text; it clears a message left by a failed save.
	 */
	fun onUserNameValueChanged(value: String) {
		errorMessage.value = null
		editedInfos.value = EditedInfos(value)
	}

	/**
	 * If style is CanCancel, the pending userName update is cancelled,
	 * otherwise the new userName is confirmed.
	 */
	fun onSaveClicked() {
		viewModelScope.launch {
			// The branch follows the latest viewState style, which is always the lazily fixed
			// style.
			isLoading.value = true
			when (viewState.value.style) {
				is ViewState.Style.Hidden -> confirmUserNameChange()
				is ViewState.Style.CanCancel -> cancelUserNameUpdate()
			}
		}
	}

	private suspend fun cancelUserNameUpdate() {
		usernameUpdater.analytics.track(AnalyticsEvent.UsernameUpdateStarted.instance)
		// Its result decides between showing an error and leaving the screen; errorMessage is
		// cleared either way.
		val result = usernameUpdater.repository.update()
		isLoading.value = false
		errorMessage.value = null
		when (result) {
			is Failure -> with(result.value as CauseResult) {
				when (this) {
					is CauseResult.GenericCause -> errorHandler.displayError(this.cause)
					is EmptyResult -> errorHandler.displayError(
						ClientError.UnexpectedError(
							this.toString()
						)
					)
				}
			}

			is Success -> navigator.pop()
		}
	}

	private suspend fun confirmUserNameChange() {
		// Without any edit there is nothing to save, so the screen just closes.
		val newUserName: String = editedInfos.value.userName ?: run {
			navigator.pop()
			return
		}

		// Lowercased like the displayed value; blank input such as "   " becomes null and also
		// closes the screen.
		val username: String? = newUserName.lowercase().takeIf { it.isNotBlank() }

		if (username == null) {
			navigator.pop()
			return
		}

		val result = availabilityChecker.check(validatedUserName = username)
		isLoading.value = false
		errorMessage.value = null
		when (result) {
			is Failure -> with(result.value as FetchResult) {
				when (this) {
					is FetchResult.Generic -> errorHandler.displayError(this.genericError)
					is FetchResult.Failure -> {
						errorMessage.value = stringResources.errorMessageFor(this)
					}
				}
			}

			is Success -> {
				// Tracks the lowercased name before leaving the screen.
				analytics.track(UserAction.UserNameAction.ChangeUserName(username))
				navigator.pop()
			}
		}

	}

}
