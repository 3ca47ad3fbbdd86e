/*
 * Connects Spotify login, user lookup and ISRC search to a session store, a key-value cache and
 * analytics, and publishes the login status as an AuthState flow. Login first stores the returned
 * token in the session store, then sets a pending flag while it fetches and saves the current
 * user, and clears the flag afterwards. The pending flag and the stored user are paired and turned
 * into AuthState values by LoggedInFlow. Remote calls run on the IO dispatcher.
 */
package spotify.data

import analytics4.ScreenName
import app.analytics.events.AnalyticsSink
import app.analytics.events.ChangeConnectMusic
import app.common.coroutines.runOn
import app.common.util.Result
import app.common.util.Success
import app.common.util.zipTwo
import app.error2.ErrorFailure
import app.injection2.DispatcherProvider
import app.media2.MusicStatusSource
import app.music.model.AuthState
import app.music.model.MusicUser
import app.error.ClientError
import app.spotify.auth.SpotifyAuthRemoteDataSource as SpotifyAuthRepository
import app.music.model.CurrentMusic
import app.sync2.SyncSource
import app.time.EpochSource
import app.user.repository2.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import music.local.model.LocalMusicUser
import music.local.model.LocalSpotifyToken
import rum.sdk.Logger2
import logging.logError
import app.error2.Failure as FetchUserError
import app.error2.ErrorFailure as LoginRemoteError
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
    private val loggedInState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Pairs the pending flag with the stored user, so getState reflects changes to either one.
     */
    private val loggedInFlow = LoggedInFlow(
        zipTwo(
            loggedInState,
            sessionStore.user
        )
    )

    /**
     * Pushing only refreshes the session store and sends nothing to Spotify.
     */
    override suspend fun push() {
        sessionStore.refresh()
    }

    override suspend fun getCurrentMusic(): Result<ClientError, CurrentMusic?> =
        dispatchers.io().runOn {
            // Failures are logged under TAG, and the result is returned to the caller as is.
            musicRemote.getCurrentMusic().onFailure {
                logger.logError(
                    TAG,
                    "getCurrentMusic",
                    it
                )
            }
        }

    override fun getState(): Flow<AuthState> = loggedInFlow

    /**
     * Clears the pending flag, tracks a Disconnect event and sets the musicService user property
     * to null.
     */
    override suspend fun logoutUser(screenName: ScreenName) {
        sessionStore.refresh()
        loggedInState.value = false
        analytics.track(
            ChangeConnectMusic(
                eventCategory = ChangeConnectMusic.EventCategory.UserActions,
                screenName = screenName,
                action = ChangeConnectMusic.Action.Disconnect
            )
        )
        // The cast only satisfies the declared non-null value type, because the map holds a null
        // value.
        @Suppress("UNCHECKED_CAST")
        analytics.setUserProperties(mapOf("musicService" to null) as Map<String, Any>)
    }

    /**
     * A null answer from isMusicPlaying counts as false.
     */
    override suspend fun cancel(): Boolean = userSource.isMusicPlaying() == true

    override suspend fun searchOpenURlFromISRC(isrc: String): Result<ClientError, String> =
        dispatchers.io().runOn {
            // A cache hit returns the stored link without a remote call, so a second search for
            // the same ISRC is served from searchCache.
            searchCache.get(isrc)?.let { return@runOn Success(it as String) }
            // Only successful lookups are cached, so a failed ISRC is queried again next time.
            musicRemote.searchFromISRC(isrc).onSuccess { searchCache.put(isrc, it) }
        }

    override suspend fun loginUser(screenName: ScreenName): Result<ErrorFailure, MusicUser> {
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
                // Stores the creation time in epoch milliseconds next to expiresInSeconds.
                val spotifyToken = LocalSpotifyToken(
                    accessToken = it.access_token,
                    refreshToken = it.refresh_token,
                    expiresInSeconds = it.expires_in,
                    creationTime = clock.epochMillis(),
                    invalidated = false
                )
                sessionStore.updateUser(spotifyToken)
            }.onSuccess {
                // Set only after the token is saved, so getState emits Pending until the user
                // fetch below ends.
                loggedInState.value = true
            }.map {
                // The inner call returns its own Result, so map yields a nested Result that
                // flatMap at the end unwraps.
                dispatchers.io().runOn {
                    musicRemote.fetchCurrentUser()
                        .onFailure {
                            // Only GenericFailure is logged.
                            if (it is FetchUserError.GenericFailure) {
                                logger.logError(
                                    TAG, "loginUser", it.genericError
                                )
                            }
                        }
                }.mapError {
                    // Turns the fetch error into a login error that carries the same generic
                    // error.
                    when (it) {
                        is FetchUserError.GenericFailure -> LoginRemoteError(it.genericError)
                    }
                }.onSuccess {
                    sessionStore.saveUser(LocalMusicUser(it.id, it.userName))
                }.also {
                    // Runs on success and on failure, so the pending flag is always cleared. If
                    // the auth call fails, the flag is never set.
                    loggedInState.value = false
                }
            }.flatMap { it }
        }
    }

    /**
     * A null answer from isSpotifyInstalled counts as false.
     */
    override suspend fun isReady(): Boolean = userSource.isSpotifyInstalled() == true

    /**
     * Checks only the stored user and ignores the pending flag.
     */
    override suspend fun isUserLogged(): Boolean = sessionStore.user.value != null

    /**
     * Turns each upstream pair into one AuthState as it arrives.
     */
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
                // For example, (true, user) gives Pending, (false, user) gives Logged with that
                // user's id and name, and (false, null) gives LoggedOut.
                value.second != null -> collector.emit(AuthState.Logged(MusicUser(value.second!!.id, value.second!!.userName)))
                else -> collector.emit(AuthState.LoggedOut)
            }
        }
    }

    companion object {
        /**
         * Tag used in every error log from this class.
         */
        private const val TAG: String = "SpotifyRepositoryImpl"
    }
}
