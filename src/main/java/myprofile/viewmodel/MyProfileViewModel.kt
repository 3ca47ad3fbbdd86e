/*
 * Drives the signed-in user's profile screen. The repository's user stream is cached in userState
 * and mapped through toState into profileState. The memories use case's stream is merged with a
 * local loading flag into memoriesState. All three are built in viewModelScope with upstream work
 * on the io dispatcher. Screen actions enter through onMyProfileAction, which navigates, emits a
 * one-shot share intent on actionFlow, or passes memory actions to handleAction. Creating the view
 * model also starts a term reload and a memories fetch, whose failures end up as user feedback or
 * a log line.
 */
package myprofile.viewmodel

import analytics4.ScreenName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Success
import app.common.util.combineTwo
import app.common.util.stateInWhileSubscribed
import app.data.myuser.MyUserRepository
import app.deeplink2.DeepLinkNavigator
import evraro.app.entities.User
import el.FeedbackManager
import app.injection2.DispatcherProvider
import rum.sdk.Logger2 as Logger
import app.logging.Logger2
import app.memories.domain.ProfileMemoriesUseCase
import memories.MemoriesState
import app.memories.state.ErrorState
import app.memories.state.NoError
import app.navigation.routes.MemoryDetailRoute
import app.navigation.routes.MemoryRoute
import app.navigation.routes.MyProfileEditRoute
import app.navigation.routes.SettingsRoute
import settings2.SettingsAction as MyProfileAction
import settings2.SettingsAction.MemoryAction
import settings2.SettingsAction.MemoryAction.CloseMemoriesAction
import settings2.SettingsAction.MemoryAction.OnClickMemory
import settings2.SettingsAction.MemoryAction.OpenMemoriesAction
import settings2.SettingsAction.MemoryAction.ShowMemoryAction
import app.settings4.SessionHolder
import app.time.toInstant
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import app.ui.avatar.Avatar
import com.evraro.ft.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import terms.TermsRepository

/**
 * myUserRepository has no val because it is only needed while userState is being initialised.
 */
class MyProfileViewModel(
    private val dispatchers: DispatcherProvider,
    myUserRepository: MyUserRepository,
    private val analytics: AnalyticsSink,
    private val feedbackManager: FeedbackManager,
    private val navigator: DeepLinkNavigator,
    private val logger: Logger,
    private val memoriesUseCase: ProfileMemoriesUseCase,
    private val sessionHolder: SessionHolder
) : ViewModel() {

    /**
     * One-shot events that the screen handles itself; ShareProfile carries an already localized
     * title and the text to share.
     */
    sealed interface ProfileIntent {
        data class ShareProfile(
            val shareTitle: String,
            val textShared: String
        ) : ProfileIntent
    }

    /**
     * Built with no replay and no extra buffer, so emit suspends until current collectors take the
     * intent, and an intent emitted while nothing collects is lost.
     */
    private val actionChannel = MutableSharedFlow<ProfileIntent>()
    val actionFlow = actionChannel.asSharedFlow()

    sealed interface ProfileState {
        object Empty : ProfileState

        data class WithUser(
            val userName: String,
            val fullName: String,
            val photo: Avatar,
            val biography: String?,
            val location: String?,
            val joinedAt: String?
        ) : ProfileState
    }

    /**
     * Stays null until the repository emits. The share action reads it synchronously, so a share
     * before the first emission does nothing.
     */
    private val userState = myUserRepository.observeUser()
        .flowOn(dispatchers.io())
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = null
        )

    /**
     * Starts as Empty, and a null user maps back to Empty, so the screen shows the same state
     * before loading and without a user.
     */
    val profileState = userState
        .map { toState(it) }
        .flowOn(dispatchers.io())
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = ProfileState.Empty
        )

    /**
     * True only while onActivateMemoriesClicked is waiting on activation; both the Failure and
     * Success paths set it back to false.
     */
    private val loadingState = MutableStateFlow<Boolean>(false)

    /**
     * Each destructured pair holds the use case's memories state and the loading flag; Loading is
     * exposed until the first pair arrives.
     */
    val memoriesState = combineTwo(memoriesUseCase.memoriesFlow, loadingState)
        .map { (state, isLoading) ->
            // While memories are being activated, the ask shows that memories are being retrieved
            if (isLoading && state is MemoriesState.Ask) {
                state.copy(status = MemoriesState.Ask.Status.Retrieving)
            } else {
                state
            }
        }
        .flowOn(dispatchers.io())
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = MemoriesState.Loading
        )

    init {
        // These two launches run concurrently, so the memories term is not guaranteed to be
        // reloaded before the memories load starts.
        viewModelScope.launch(dispatchers.io()) {
            memoriesUseCase.activateMemoriesInProfile.reloadTerm(TermsRepository.TermType.memories)
        }

        // Failures are split by type: a GenericError is shown to the user through feedbackManager,
        // while NoError is only logged. A Success result is ignored here.
        viewModelScope.launch(dispatchers.io()) {
            when (val result = memoriesUseCase.profileRepository.fetchProfileMemories()) {
                is Failure -> {
                    when (val failure = result.value) {
                        is ErrorState.GenericError -> {
                            feedbackManager.displayError(failure.genericError)
                        }

                        is NoError -> {
                            logger.log("MyProfileViewModel", "loadMemories: error: MemoriesTermsNotAccepted")
                        }
                    }
                }

                is Success -> {}
            }
        }
    }

    /**
     * Fallbacks: a missing or blank name uses userName, a missing or blank photo URL gives
     * initials built from userName, and a blank biography or location becomes null.
     */
    private fun toState(value: User?): ProfileState {
        if(value == null){
            return ProfileState.Empty
        }
        // creationAt is read as epoch milliseconds. A null creationAt leaves joinedAt null, and so
        // does any exception thrown while computing or formatting, which is also logged.
        val joinedAt = value.creationAt?.toLong()?.let { creationTimestamp ->
            runCatching {
                val dayCounter = sessionHolder.session
                val creationDate = Instant.fromEpochMilliseconds(creationTimestamp)
                // The reference point is the session's dateHolder, not the device clock. diff
                // counts calendar days in the system default time zone, so it is negative when
                // creation falls after that date. For example, when the other counts are not
                // positive, a creation two days later gives diff -2 and the days plural with -2.
                val fromCreation = dayCounter.dateHolder.toInstant()
                val diff = creationDate.daysUntil(fromCreation, TimeZone.currentSystemDefault())
                val numberOfWeeks = diff / 7
                val dayOfCreation = dayCounter.monthsSince(creationDate)
                val weekOfCreation = dayCounter.yearsSince(creationDate)

                // The first positive value wins, in this order: yearsSince with the years
                // plural, monthsSince with the months plural, whole weeks from diff, then plain
                // days. Integer division drops partial weeks: a diff of 10 days gives 1 week,
                // while 6 days gives 0 weeks and falls through to the days plural with 6.
                sessionHolder.settings.getFormattedString(R.string.my_profile_joined_evraro_since,
                    when {
                        weekOfCreation > 0 -> sessionHolder.settings.getPluralString(
                            R.plurals.general_years,
                            weekOfCreation,
                            weekOfCreation
                        )

                        dayOfCreation > 0 -> sessionHolder.settings.getPluralString(
                            R.plurals.general_months,
                            dayOfCreation,
                            dayOfCreation
                        )

                        numberOfWeeks > 0 -> sessionHolder.settings.getPluralString(
                            R.plurals.general_weeks,
                            numberOfWeeks,
                            numberOfWeeks
                        )

                        else -> sessionHolder.settings.getPluralString(R.plurals.general_days, diff, diff)
                    }
                )
            }.onFailure {
                Logger2.d(it)
            }.getOrNull()
        }

        return ProfileState.WithUser(
            userName = value.userName,
            fullName = value.name?.takeIf { it.isNotBlank() } ?: value.userName,
            photo = value.photoUrl.let { url ->
                if (url == null || url.isBlank()) Avatar.Initials(value.userName)
                else Avatar.Remote(null, url)
            },
            biography = value.biography.takeIf { !it.isNullOrBlank() },
            location = value.location.takeIf { !it.isNullOrBlank() },
            joinedAt = joinedAt
        )
    }

    /**
     * Suspends for the whole activation. A Failure only clears the flag. On Success the flag is
     * cleared and the memories calendar route is opened with the Memories screen's analytics name.
     */
    suspend fun onActivateMemoriesClicked() {
        loadingState.value = true

        val result = memoriesUseCase.activateMemoriesInProfile()
        when (result) {
            is Failure -> {
                loadingState.value = false
            }

            is Success -> {}
        }


        if (result is Success) {
            loadingState.value = false

            val fullScreenName = ScreenName.Memories.analyticsName()
            navigator.navigateRoute(MemoryRoute("calendar", fullScreenName))
        }
    }

    /**
     * Clicking the header opens the profile editor; the name shares the profile link.
     */
    fun onMyProfileAction(action: MyProfileAction) {
        // Each action runs in its own coroutine in viewModelScope, so the caller is not blocked by
        // suspending navigation or emission, and the work is cancelled if the view model is
        // cleared.
        viewModelScope.launch {
            when (action) {
                is MyProfileAction.OnClickBack -> navigator.navigateRoute(MyProfileEditRoute)
                is MyProfileAction.OnClickShare -> {
                    // With no loaded user the share is dropped silently. The shared text is the
                    // localized sharing template filled with a profile link that ends in the user
                    // name.
                    val user = userState.value ?: return@launch
                    actionChannel.emit(
                        ProfileIntent.ShareProfile(
                            shareTitle = sessionHolder.settings[R.string.profile_share_this_profile],
                            textShared = sessionHolder.settings.getFormattedString(
                                R.string.sharing_user_link_other,
                                "https://profile-links.example/${user.userName}"
                            )
                        )
                    )
                }
                is MemoryAction -> handleAction(action)
            }
        }
    }

    /**
     * The when covers all four MemoryAction types exhaustively, so adding a new one stops
     * compilation here until it is handled. Open goes through activation and the loading flag,
     * while Close navigates to the same calendar route directly, without activating.
     */
    suspend fun handleAction(action: MemoryAction): Unit =
        when (action) {
            is OpenMemoriesAction ->
                onActivateMemoriesClicked()

            is CloseMemoriesAction ->
                navigator.navigateRoute(
                    MemoryRoute(
                        "calendar",
                        ScreenName.Memories.analyticsName()
                    )
                )

            is ShowMemoryAction ->
                navigator.navigateRoute(SettingsRoute.memoriesRoute)

            is OnClickMemory -> {
                // Memories are refreshed, and the refresh is awaited, before the detail route for
                // the clicked memory opens.
                memoriesUseCase.refreshAllMemories()
                navigator.navigateRoute(MemoryDetailRoute(action.memoryId))
            }
        }
}
