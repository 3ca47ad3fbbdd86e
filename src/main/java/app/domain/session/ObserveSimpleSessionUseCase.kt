/*
 * Derives a session status stream from three Boolean sources: the simpleSession preference,
 * whether the moments stream emits null, and whether the current user can post. The three are
 * combined, repeated identical triples are dropped, and each new triple is mapped to a
 * SessionStatus on the IO dispatcher.
 */
package app.domain.session

import app.data.myuser.MyUserRepository
import app.injection2.DispatcherProvider
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Combines
 *  * [SettingsRepository.getPreferences],
 *  * [MomentRepository.observeMoments]
 *    and
 *  * [MyUserRepository.observeUser]
 *
 *  into a [SessionStatus]: inactive -> partial -> active.
 */
class ObserveSimpleSessionUseCase(
    private val dispatchers: DispatcherProvider,
    private val authRepository: SettingsRepository,
    private val userRepository: MomentRepository,
    private val settingsRepository: MyUserRepository
) {
    fun observe(): Flow<SessionStatus> {
        return combine(
            authRepository
                .getPreferences()
                .map {
                    it.simpleSession
                },
            userRepository.observeMoments().map {
                // True only while observeMoments emits null.
                it == null
            },
            settingsRepository.observeUser().map {
                // No user held yet: nobody to post.
                it?.canPost == true
            }
        ) { simpleSession, noMoment, canPost ->
            Triple(simpleSession, noMoment, canPost)
        }.distinctUntilChanged().map { (hasBuffer, hasPost, canPost) ->
            when {
                // Destructured by position: simpleSession, the null-moment flag, then canPost. All
                // three true gives Active.
                hasBuffer && hasPost && canPost -> {
                    SessionStatus.Active
                }

                // Simpleflag and null moments without posting rights, including when no user is
                // held, give Partial, e.g. (true, true, false).
                hasBuffer && hasPost -> {
                    SessionStatus.Partial
                }

                else -> {
                    SessionStatus.Inactive
                }
            }
        }.flowOn(dispatchers.io())
    }
}
