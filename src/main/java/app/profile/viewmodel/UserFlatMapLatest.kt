/*
 * Merges a single profile state with the view model's relation status. When a relation is present
 * and the profile is loaded, the user is rebuilt with that status. In every other case the state
 * passes through as it came.
 */
package app.profile.viewmodel

import app.common.util.combineTwo
import app.entities.BasicUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class UserFlatMapLatest(private val viewModel: ProfileViewModel) {

    suspend operator fun invoke(collector: FlowCollector<ProfileState>, state: ProfileState) {
        val stateFlow = flowOf(state)
        // Every state produced by the map is forwarded to the collector through emitAll, so this
        // suspends until the combined flow completes.
        collector.emitAll(combineTwo(stateFlow, viewModel.relationStatus).map { pair ->
            val profileState = pair.first
            val relation = pair.second
            // A null relation means no override, so even a loaded state is emitted unchanged.
            val emittedState = if (relation != null) {
                when (profileState) {
                    is ProfileState.LoadedProfileState -> {
                        val basicUser = BasicUser.withStatus(
                            profileState.user,
                            relation
                        )
                        // A fresh LoadedProfileState is built around the re-statused user, copying
                        // isOwnProfile, isBlocked and badge from the incoming state.
                        ProfileState.LoadedProfileState(
                            user = basicUser,
                            isOwnProfile = profileState.isOwnProfile,
                            isBlocked = profileState.isBlocked,
                            badge = profileState.badge
                        )
                    }

                    is ProfileState.Loading,
                    is ProfileState.Error -> profileState
                }
            } else profileState
            emittedState
        })
    }
}
