/*
 * Cold flow mapping each upstream tuple into a ProfileScreenState through the view model's profile
 * mapper. The tuple holds profile state, button loading state, friend count and user, and these go
 * to the mapper as its model, buttons loading, friend count and user arguments.
 */
package app.profile.viewmodel

import app.common.util.Tuple4
import evraro.app.entities.User
import app.profile.ProfileScreenState
import app.profile.ProfileUiMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateFlow(
    private val upstream: Flow<Tuple4<ProfileState, ButtonsLoadingState, Int, User>>,
    private val viewModel: ProfileViewModel
) : Flow<ProfileScreenState> {

    override suspend fun collect(collector: FlowCollector<ProfileScreenState>) {
        // One screen state is emitted per upstream tuple, in order. The name and the placeholder
        // profile are recomputed from params on every emission, and a new ProfileActionRefA routes
        // UI actions back to the view model.
        upstream.collect { tuple ->
            collector.emit(
                viewModel.profileMapper.buildProfileState(
                    userName = ProfileUiMapper.extractName(viewModel.params),
                    profileUseCaseModel = tuple.first,
                    basicUserUi = viewModel.toPlaceholderProfile(
                        viewModel,
                        viewModel.params
                    ),
                    buttonsLoading = tuple.second,
                    onAction = ProfileActionRefA(viewModel),
                    friendCount = tuple.third,
                    user = tuple.fourth
                )
            )
        }
    }
}
