/*
 * Picks the profile state stream for a given user and forwards every emission of it to the
 * collector through emitAll, which suspends until that stream completes. A non-null user gets five
 * streams combined by zip5 and handed, with the user and the owning use case, to ProfileStateFlow.
 */
package app.profile.domain

import app.entities.BasicUser
import app.common.util.zip5
import app.domain.moderation.ModerationStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import profilestate.ProfileState

/**
 * Gathers the profile screen's actions over many repositories: friendship checks, accepting and
 * removing friends, placeholder posts and badge data, screenshot handling and the initial screen
 * state. ProfileFlowContinuation reads several of its public properties directly to build the live
 * state stream. Analytics, tracking and review sinks are called as side effects next to the
 * repository calls.
 */
internal class ProfileFlowContinuation(private val outer: app.profile.domain.ProfileUseCase) {
    suspend operator fun invoke(
        collector: FlowCollector<ProfileState>,
        user: BasicUser?,
    ) = collector.emitAll(
        if (user == null) {
            // A null user produces exactly one Empty state, after which emitAll returns.
            flowOf(ProfileState.Empty)
        } else {
            val userId = user.uid
            // The moderation stream is built from the shared moderation repository's observe() and
            // scoped by this user's uid.
            val moderationFlow = UserModerationFlow(
                ModerationStateFlow(outer.contentSource.repository.observe()),
                userId,
            )
            val friendsFlow = outer.profileRepo
                .observeFriendCount(user.uid)
            ProfileStateFlow(
                zip5(
                    moderationFlow,
                    friendsFlow,
                    outer.profileStore.observeUser(),
                    outer.friendsFlowSource.observeMoments(),
                    app.profile.domain.LooseFestFlow(
                        outer.profileUpdates.getPreferences(),
                    ),
                ),
                user,
                outer,
            )
        },
    )
}
