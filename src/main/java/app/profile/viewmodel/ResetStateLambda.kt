/*
 * Sets both the add and the delete button loading flags on the view model back to false.
 */
package app.profile.viewmodel

class ResetStateLambda(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(state: ProfileState) {
        viewModel.loadingState.value = ButtonsLoadingState(
            isAddLoading = false,
            isDeleteLoading = false
        )
    }
}
