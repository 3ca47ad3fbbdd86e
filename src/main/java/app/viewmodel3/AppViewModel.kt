/*
 * Wires app-wide user, session, settings and config streams into analytics, navigation and an
 * update prompt when the view model is created. The init block starts collectors in
 * viewModelScope: config loading, user observation feeding onUser, the friends count, a startup
 * user fetch with a refresh fallback, a mandatory-version check, session navigation and
 * camera-shown handling. The UI reports the route through onRouteChanged, which feeds userState;
 * userState and the in-app message stream together give uiState. The userLoaded flag is set only
 * after the startup fetch succeeds, and it gates the logout in onUser when another device is
 * detected.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.util.Failure
import app.common.util.Success
import app.common.util.combinePair
import app.common.util.toStateFlow
import app.deeplink2.DeepLinkNavigator
import app.domain.session.SessionStatus
import app.entities.MyPostUploadState
import evraro.app.entities.User
import app.entities.UserBirthdate
import app.jalvitix.FriendRepository
import app.injection2.DispatcherProvider
import app.navigation.routes.CameraExpirationRoute
import app.navigation.routes.CameraRoute
import app.navigation.routes.OnboardingRoute
import app.navigation.routes.StartRoute
import app.navigation.routes.RestorePendingDeletionProfileRoute
import app.navigation.routes.TimelineFirstTabRoute
import app.util2.Versions
import camera.CameraResult
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Locale
import javax.inject.Inject
import update.state.UpdateState

/**
 * appStartStates is only collected after onAppStart is called; the other flows start collecting in
 * init.
 */
class AppViewModel @Inject constructor(
    internal val dispatchers: DispatcherProvider,
    internal val dependencies: AppViewModelDependencies,
    private val eventBus: DeepLinkNavigator,
    private val analytics: SessionStores,
    internal val userServices: AppServices,
    private val notifier: Notifier,
    private val launchState: FriendRepository,
    private val configSource: ConfigSource,
    private val appStartStates: Flow<AppStartState>,
) : ViewModel() {


    /**
     * Becomes true only when the startup fetch, cached or refreshed, succeeds; until then onUser
     * never logs out on a device mismatch.
     */
    var userLoaded = false
    /**
     * Holds the current route string set by onRouteChanged, and is passed as the route to
     * shouldShow; it is null until the first route arrives.
     */
    private val userState = MutableStateFlow<String?>(null)
    /**
     * Null means no update prompt; the settings collector only ever sets it to Mandatory and never
     * back to null.
     */
    internal val updateRequiredState = MutableStateFlow<UpdateState?>(null)

    val updateRequired = updateRequiredState.asStateFlow()

    val events = dependencies.eventSync.observe()

    // The current in-app message, kept only if it may be shown on the current route
    val uiState = combinePair(userState, userServices.inAppMessages.messages)
        .map { (route, message) ->
            if (message != null && userServices.inAppMessages.shouldShow(message, route)) message else null
        }
        .distinctUntilChanged()
        .toStateFlow(viewModelScope, null)

    init {
        // The load is launched and not awaited, so observeRating may emit before it finishes.
        viewModelScope.launch(dispatchers.io()) {
            configSource.load()
        }
        // Each rating config emitted pushes its gridView and lateTimer flags as user properties.
        configSource.observeRating().onEach {
            analytics.tracker.setUserProperties(
                mapOf(
                    "ABTest_gridView" to it.gridView,
                    "ABTest_lateTimerCamera" to it.lateTimer
                )
            )
        }.flowOn(dispatchers.io()).launchIn(viewModelScope)

        analytics.logger.setDeviceId(dependencies.device.value)

        // Only users with no account deletion scheduled reach onUser.
        userServices.myUser.observe()
            .flowOn(dispatchers.io())
            .filter { it.accountDeleteScheduledAt == null }
            .onEach(::onUser)
            .launchIn(viewModelScope)

        // Null states are dropped and equal consecutive states are skipped, so friendsCount is
        // only sent when the state changes.
        launchState.getFriendsState()
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                analytics.tracker.setUserProperties(mapOf("friendsCount" to it.users.size))
            }.flowOn(dispatchers.io()).launchIn(viewModelScope)

        viewModelScope.launch(dispatchers.io()) {
            // The cached user is tried first and a refresh is tried only on Failure; if both fail
            // nothing runs and userLoaded stays false.
            val result = when (val cached = dependencies.authService.fetchCurrentUser()) {
                is Failure -> dependencies.authService.refreshCurrentUser()
                is Success -> cached
            }
            when (result) {
                is Success -> {
                    userLoaded = true
                    // The token update and feed refresh run as parallel child coroutines, so the
                    // pending-upload check below does not wait for them.
                    launch(dispatchers.io()) {
                        updateUserToken()
                    }
                    launch(dispatchers.io()) {
                        userServices.feed.refresh()
                    }

                    // Only the first emission is read; the notifier is called once per post that
                    // needs uploading, so three such posts give three calls.
                    val myPosts = dependencies.myPosts.observeMyPosts().first()
                    myPosts?.posts?.forEach {
                        if (it.uploadState is MyPostUploadState.NeedToUpload) {
                            notifier.showPendingUpload()
                        }
                    }
                }
                is Failure -> Unit
            }
        }

        dependencies.settings.observeSettings()
            .filterNotNull()
            .flowOn(dispatchers.io())
            .onEach { state ->
                state.androidMandatoryVersion?.let {
                    // A parse failure of either version is caught and logged, so the settings
                    // collector keeps running.
                    kotlin.runCatching {
                        val installedVersion = Versions.parseVersion(dependencies.installedVersion)
                        val requiredVersion = Versions.parseVersion(it)
                        if (installedVersion < requiredVersion) {
                            updateRequiredState.value = UpdateState.Mandatory
                        }
                    }.onFailure {
                        analytics.logger.logError("AppViewModel", "compare androidMandatoryVersion", it)

                    }
                }
            }.launchIn(viewModelScope)

        // Collecting here keeps the event sync running for the life of the view model.
        dependencies.eventSync.observe().launchIn(viewModelScope)

        viewModelScope.launch(dispatchers.io()) {
            // Runs independently of the startup user fetch; no order between the two is enforced.
            userServices.login.refreshSession()
        }

        userServices.sessionStore.observe()
            .filterNotNull()
            .onEach {
                // Every Active emission navigates to the camera, with no deduplication; other
                // statuses are ignored.
                when (it) {
                    is SessionStatus.Active -> {
                        eventBus.navigateRoute(CameraRoute())
                    }
                    else -> Unit
                }
            }.launchIn(viewModelScope)

        userServices.syncer.observe()
            .flowOn(dispatchers.io())
            .launchIn(viewModelScope)

        // Only true values trigger handle(), and mapLatest cancels an unfinished handle() when a
        // new true value arrives.
        userServices.camera.observeShown()
            .filter { it }
            .mapLatest { userServices.cameraShown.handle() }
            .distinctUntilChanged()
            .flowOn(dispatchers.io())
            .launchIn(viewModelScope)
    }

    /**
     * Opens the camera with the expiration of a pending capture once one is reported.
     */
    fun onAppStart() {
        // Each call adds another collector, so calling this twice navigates twice for each
        // AppIntent.
        appStartStates.onEach { state ->
            when (state) {
                is AppStartState.Empty -> Unit
                is AppStartState.AppIntent -> {
                    val expiration = state.data.expiration()
                    eventBus.navigateRoute(direction = CameraExpirationRoute(expiration))
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    fun navigateBack() {
        viewModelScope.launch {
            eventBus.pop()
        }
    }

    /** The route now shown; in-app messages are kept only for the routes they may show on. */
    fun onRouteChanged(route: String) {
        userState.value = route
    }

    /** A sign-out while the app runs, here or by another device, leads back to the onboarding. */
    fun onAuthStateChanged(signedIn: Boolean) {
        // Only a change from signed in to signed out navigates; a first call with false does
        // nothing, because wasSignedIn starts false.
        if (!signedIn && wasSignedIn) {
            eventBus.navigateRoute(OnboardingRoute(StartRoute.DEFAULT))
        }
        wasSignedIn = signedIn
    }

    /** Whether the last auth state seen was signed in, loaded user or not (an account the server does not know). */
    private var wasSignedIn = false

    fun onLogout() {
        // The continuation is given this view model and runs in viewModelScope on its main
        // dispatcher.
        viewModelScope.launch { LogoutContinuation(this@AppViewModel)() }
    }

    /** A sent photo pair becomes my post (uploaded by the worker) and leaves the camera for the timeline. */
    fun onPhoto(result: CameraResult) {
        // Post creation is launched on IO and not awaited, so the navigation happens at once.
        viewModelScope.launch(dispatchers.io()) { dependencies.myPosts.createPost(result) }
        eventBus.navigateDirection(TimelineFirstTabRoute)
    }

    /** Closing the camera goes back to the timeline. */
    fun onCameraClose() {
        eventBus.navigateDirection(TimelineFirstTabRoute)
    }

    suspend fun updateUserToken() {
        // Any failure of the token fetch or upload is logged with its message and not rethrown, so
        // the startup coroutine continues.
        runCatching {
            val token = FirebaseMessaging.getInstance().token.await()
            dependencies.authService.updateToken(token)
        }.onFailure {
            analytics.logger.logError("AppViewModel", "updateUserToken - ${it.message}", it)
        }
    }

    private suspend fun onUser(user: User) {
        // Runs for every user emission that passes the filter, so the steps below repeat each time
        // the user changes.
        dependencies.region.setRegion(user.region)

        analytics.tracker.setUserId(user.uid)

        // User properties
        analytics.tracker.setUserProperties(
            mapOf(
                "countryCode" to (user.countryCode
                    ?: dependencies.locale.country.uppercase()),
                "birthdate" to (user.birthdate as? UserBirthdate.Set)?.value?.dayOfMonth,
                "region" to user.region
            )
        )
        // The language comes from the JVM default Locale, not from dependencies.locale.
        analytics.logger.updateAccount(
            user.creationAt,
            user.uid,
            Locale.getDefault().language,
            user.region
        )

        // Logs out only when the user has a deviceId, it differs from this device's id, and the
        // startup fetch succeeded.
        if (user.deviceId != null && user.deviceId != dependencies.device.value && userLoaded) {
            // Another device seems to have logged in with this user, so logout
            userServices.logout.logout()
        }

        // Launched again on each user emission, with this view model passed to the continuation.
        viewModelScope.launch(dispatchers.io()) {
            CheckRgpdContinuation(this@AppViewModel)()
        }

        userServices.birthdateReminder.showIfMissing(user)

        user.accountDeleteScheduledAt?.let {
            eventBus.navigateRoute(RestorePendingDeletionProfileRoute(it))
        }
    }
}
