package spotify.data

import analytics4.ScreenName
import app.analytics.events.AnalyticsSink
import app.analytics.events.ChangeConnectMusic
import app.common.coroutines.runOn
import app.common.flow.stateFlowOf
import app.common.util.Result
import app.common.util.Success
import app.common.util.zipTwo
import app.error2.ErrorFailure
import app.injection2.DispatcherProvider
import app.media2.MusicStatusSource
import app.music.model.AuthState
import app.music.model.MusicUser
import app.error.ClientError
import app.spotify.auth.SpotifyAuthRepository
import app.sync2.SyncSource
import app.time.EpochSource
import app.user.repository2.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import music.local.model.LocalMusicUser
import music.local.model.LocalSpotifyToken
import rum.sdk.Logger2
import rum.sdk.logging.log
import spotify.domain.FetchUserError
import spotify.domain.LoginRemoteError
import spotify.remote.SpotifyRemoteDataSource
import storage.KeyValueStore

class SpotifyRepositoryImpl(
    private val authRemote: SpotifyAuthRepository,
    private val musicRemote: SpotifyRemoteDataSource,
    private val sessionStore: UserRepository,
    private val searchCache: KeyValueStore,
    private val userSource: MusicStatusSource,
    private val dispatchers: DispatcherProvider,
    private val clock: EpochSource,
    private val logger: Logger2,
    private val analytics: AnalyticsSink,
) : SyncSource {
    // True while a login is in progress
    private val loggedInState: MutableStateFlow<Boolean> = stateFlowOf(false)
    private val loggedInFlow = LoggedInFlow(
        zipTwo(
            loggedInState,
            sessionStore.getUser()
        )
    )

    override suspend fun push() {
        sessionStore.logoutLocally()
    }

    override suspend fun getCurrentMusic(): Result<ClientError, Any> =
        dispatchers.io().runOn {
            musicRemote.getCurrentMusic().onFailure {
                logger.log(
                    TAG,
                    "getCurrentMusic",
                    it
                )
            }
        }

    override fun getState(): Flow<AuthState> = loggedInFlow

    override suspend fun logoutUser(screenName: ScreenName) {
        sessionStore.logoutLocally()
        // Clearing the flag here stops a login still in progress from reporting Pending after
        // logout.
        loggedInState.value = false
        analytics.track(
            ChangeConnectMusic(
                eventCategory = ChangeConnectMusic.EventCategory.UserActions,
                screenName = screenName,
                action = ChangeConnectMusic.Action.Disconnect
            )
        )
        // Pairs with the "spotify" value set on login.
        analytics.setUserProperties(mapOf("musicService" to null))
    }

    override suspend fun cancel(): Boolean = userSource.isMusicPlaying()

    override suspend fun searchOpenURlFromISRC(isrc: String): Result<String, String> =
        dispatchers.io().runOn {
            // A cache hit returns without a network call; only successful lookups are cached, so
            // failures are retried on the next call.
            searchCache[isrc]?.let { return@runOn Success(it) }
            musicRemote.searchFromIsrc(isrc).onSuccess { searchCache.put(isrc, it) }
        }

    override suspend fun loginUser(screenName: ScreenName): Result<ErrorFailure, MusicUser> {
        // Tracked before the login attempt, so Connect and the "spotify" property are recorded
        // even when login fails.
        analytics.track(
            ChangeConnectMusic(
                eventCategory = ChangeConnectMusic.EventCategory.UserActions,
                screenName = screenName,
                action = ChangeConnectMusic.Action.Connect
            )
        )
        analytics.setUserProperties(mapOf("musicService" to "spotify"))
        return dispatchers.io().runOn {
            authRemote.loginUser().onSuccess {
                val spotifyToken = LocalSpotifyToken(
                    accessToken = it.accessToken,
                    refreshingToken = it.refreshToken,
                    expiresIn = it.expiresIn,
                    expirationTime = clock.epochMillis(),
                    isRefreshed = false
                )
                sessionStore.saveToken(spotifyToken)
            }.onSuccess {
                // From here until the user fetch completes, getState() emits Pending even if a
                // stored user exists.
                loggedInState.value = true
            }.map {
                dispatchers.io().runOn {
                    musicRemote.fetchCurrentUser()
                        .onFailure {
                            // Only remote errors are logged here, and the when below maps only
                            // that case.
                            if (it is FetchUserError.Remote) {
                                logger.log(
                                    TAG, "loginUser", it.error
                                )
                            }
                        }
                }.mapError {
                    when (it) {
                        is FetchUserError.Remote -> LoginRemoteError(it.error)
                    }
                }.onSuccess {
                    // The user is saved only after the token, so a stored user always has a token
                    // saved before it.
                    sessionStore.saveUser(LocalMusicUser(it.userId, it.userName))
                }.onComplete {
                    // Runs on success or failure of the user fetch, so Pending always ends once
                    // the fetch finishes; if the auth step itself fails, the flag was never set.
                    loggedInState.value = false
                }
            }.flatMap { it }
        }
    }

    override suspend fun isReady(): Boolean = userSource.isSpotifyInstalled()

    /**
     * Reads only the local store, with no network check.
     */
    override suspend fun isUserLogged(): Boolean = sessionStore.getLocalUser() != null

    private class LoggedInFlow(
        private val upstream: Flow<Pair<Boolean, LocalMusicUser?>>
    ) : Flow<AuthState> {
        override suspend fun collect(collector: FlowCollector<AuthState>) =
            upstream.collect(LoggedInFlowCollector(collector))

        private class LoggedInFlowCollector(
            private val collector: FlowCollector<AuthState>
        ) : FlowCollector<Pair<Boolean, LocalMusicUser?>> {
            // A login in progress takes precedence over the stored user
            override suspend fun emit(value: Pair<Boolean, LocalMusicUser?>) = when {
                value.first -> collector.emit(AuthState.Pending)
                value.second != null -> collector.emit(AuthState.Logged(MusicUser(value.second!!.id, value.second!!.userName)))
                else -> collector.emit(AuthState.LoggedOut)
            }
        }
    }

    companion object {
        private const val TAG: String = "SpotifyRepositoryImpl"
    }
}
