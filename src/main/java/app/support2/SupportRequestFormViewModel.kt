/*
 * Backs the support request form by combining the chosen topic, typed description, attachments and
 * a submitting flag into one UI state, and by sending the request. The topic arrives through the
 * saved state, the text lives in Compose state and the other inputs in state flows. Any change to
 * these rebuilds the state on the default dispatcher. Sending gathers account, device and app
 * details, passes them with the message and files to the submit use case, then emits a one-shot
 * outcome on success or shows a toast on failure.
 */
package app.support2

import android.net.Uri
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection2.DispatcherProvider
import app.care.request.model.CustomerCareAction
import app.care.request.model.CustomerCareUiState
import app.care.request.model.SupportRequestInfo
import ticket.Topic
import app.common.StringProvider
import app.common.util.combine
import app.common.util.stateInWhileSubscribed
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import deviceinfo.AppInfoProvider
import app.navigation.routes.FaqRoute.FaqType
import app.filepicker.PickResult
import app.common.util.Failure
import app.common.util.Success
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import app.faq.nav.SubmitRequestUseCase
import el.FeedbackManager
import app.navigation.routes.TopicsRoute
import app.repository.MomentRepository
import app.support.AttachmentRepository
import com.evraro.ft.R
import dialogs.DialogQueue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import posts2.firstPinnedPost

class SupportRequestFormViewModel(
    private val params: SupportRequestParams,
    private val contactRepository: DispatcherProvider,
    private val feedbackSender: AttachmentRepository,
    private val userSession: FeedbackManager,
    private val appConfig: DialogQueue,
    private val stringProvider: StringProvider,
    private val submitRequestUseCase: SubmitRequestUseCase,
    private val analyticsTracker: MyUserRepository,
    private val fileUploader: MomentRepository,
    private val deviceInfoProvider: AppInfoProvider,
    private val navigationStack: DeepLinkNavigator
) : ViewModel() {

	/**
	 * Has no replay, so an outcome emitted while the screen is not collecting is not kept for
	 * later collectors.
	 */
	private val requestChannel = MutableSharedFlow<RequestFormOutcome>()
	val requestFlow = requestChannel.asSharedFlow()

	/**
	 * AskQuestion and ReportProblem share one label; only ShareFeedback asks for an idea.
	 */
	private val descriptionLabel = when (params.faqType) {
		FaqType.AskQuestion -> stringProvider.get(R.string.customer_care_request_description_label)
		FaqType.ShareFeedback -> stringProvider.get(R.string.customer_care_whats_your_idea)
		FaqType.ReportProblem -> stringProvider.get(R.string.customer_care_request_description_label)
	}
	private val descriptionPlaceholder = stringProvider.get(R.string.customer_care_request_description_placeholder)

	// The topic picked on the topics screen is handed back through the saved state as an id/name pair.
	private val selectedTopicState =
		params.savedStateHandle.getStateFlow<Pair<String, String>?>("selected_topic", null)
			.map { it?.let { pair -> Topic(name = pair.second, value = pair.first) } }
			.stateInWhileSubscribed(
				scope = viewModelScope,
				initialValue = null
			)

	private val isSubmitting = MutableStateFlow(false)
	/**
	 * Held as Compose state so the text field can bind to it directly, and read into the state
	 * pipeline through snapshotFlow.
	 */
	private val messageText = mutableStateOf("")
	private val attachments = MutableStateFlow<ImmutableList<PickResult>>(persistentListOf())

	/**
	 * Recomputed whenever the topic, text, submitting flag or attachments change.
	 */
	val uiState: StateFlow<CustomerCareUiState> =
		combine(
			selectedTopicState,
			snapshotFlow { messageText.value },
			isSubmitting,
			attachments
		).map { (topic, messageText, isSubmitting, attachments) ->
			val shouldShowTitle = params.faqType != FaqType.ShareFeedback
			// Counts characters of the raw text, so whitespace counts toward the minimum of 10.
			val characterCount = messageText.length
			// For example, 9 characters never allow sending, while 10 characters allow it for
			// ShareFeedback, or for the other types once a topic is chosen.
			val canSubmit = characterCount >= 10 &&
				(params.faqType == FaqType.ShareFeedback || topic != null)
			CustomerCareUiState(
				shouldShowTitle = shouldShowTitle,
				selectedTopic = topic,
				descriptionLabel = descriptionLabel,
				descriptionPlaceholder = descriptionPlaceholder,
				messageText = messageText,
				characterCountText = if (characterCount < 10) {
					stringProvider.getFormattedString(
						textId = R.string.customer_care_minimum_characters,
						10
					)
				} else {
					null
				},
				isSubmitting = isSubmitting,
				canSubmit = canSubmit,
				attachments = attachments
			)
		}.flowOn(contactRepository.default())
			.stateInWhileSubscribed(
				scope = viewModelScope,
				initialValue = CustomerCareUiState(
					shouldShowTitle = false,
					selectedTopic = null,
					descriptionLabel = descriptionLabel,
					descriptionPlaceholder = descriptionPlaceholder,
					messageText = "",
					characterCountText = stringProvider.getFormattedString(
						textId = R.string.customer_care_minimum_characters,
						10
					),
					isSubmitting = false,
					canSubmit = false,
					attachments = persistentListOf()
				)
			)

	// Collects the account, device and app details sent along with a request.
	suspend fun buildUiState(): SupportRequestInfo {
		// Suspends until the user repository emits a non-null user.
		val currentUser = analyticsTracker.observeUser().filterNotNull().first()
		// Takes only the first emission, and that emission may be null, in which case there is no
		// pinned post.
		val myPosts = fileUploader.observeMoments().first()
		val pinnedPost = myPosts?.firstPinnedPost

		// The topic is the cached value of the selected topic flow at this moment, not a fresh
		// read of the saved state.
		return SupportRequestInfo(
			faqType = params.faqType,
			userId = currentUser.uid,
			androidVersionCode = Build.VERSION.SDK_INT,
			deviceName = Build.MODEL,
			appVersion = deviceInfoProvider.getVersionInfo().name,
			createdAt = currentUser.creationAt,
			deletedAt = currentUser.accountDeleteScheduledAt,
			isPinned = pinnedPost != null,
			hasRegionUpdate = currentUser.canUpdateRegion,
			hasMoment = currentUser.canPost,
			isPinnedByUser = pinnedPost?.post?.isPublic == true,
			selectedTopic = selectedTopicState.value
		)
	}

	/**
	 * Only Back and OpenTopics are handled; every other action is ignored.
	 */
	fun onAction(action: CustomerCareAction) {
		when (action) {
			CustomerCareAction.Back -> {
				navigationStack.pop()
			}

			is CustomerCareAction.OpenTopics -> {
				// The current topic is passed so the topics screen can mark it, and a null topic
				// is turned into an empty string.
				navigationStack.navigateRoute(
					TopicsRoute(
						selectedTopic = action.selectedTopic.orEmpty()
					)
				)
			}

			else -> Unit
		}
	}

	/**
	 * Gives the text field the same state object that onDescriptionChanged writes to.
	 */
	val descriptionState: State<String> get() = messageText

	fun onDescriptionChanged(text: String) {
		messageText.value = text
	}

	fun onAttachmentsSelected(files: ImmutableList<PickResult>) {
		attachments.value = files
	}

	/**
	 * Sends the request with the attached files; on success the screen leaves the form, on failure
	 * the error is shown and the form stays filled in.
	 */
	fun onSendClicked() {
		viewModelScope.launch(contactRepository.io()) {
			isSubmitting.value = true
			// Only picks that carry a file are sent, and any other pick result is dropped.
			val files = attachments.value.filterIsInstance<PickResult.WithFile>().map { it.file }
			// Runs on the io dispatcher and waits for the user details before the request is
			// submitted.
			when (val result = submitRequestUseCase(buildUiState(), messageText.value, files)) {
				is Success -> requestChannel.emit(
					if (params.faqType == FaqType.ShareFeedback) RequestFormOutcome.REDIRECT_TO_FEEDBACK_SHARED
					else RequestFormOutcome.REDIRECT_TO_INBOX
				)
				is Failure -> userSession.showToast(result.value.message ?: stringProvider.get(R.string.general_error_retry))
			}
			// Runs after both outcomes, which enables the send button again.
			isSubmitting.value = false
		}
	}
}
