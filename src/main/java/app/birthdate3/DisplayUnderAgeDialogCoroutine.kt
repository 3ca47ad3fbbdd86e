/*
 * Suspends while the view model's logout use case runs.
 */
package app.birthdate3

internal suspend fun displayUnderAgeDialogCoroutine(viewModel: BirthdateViewModel) {
    viewModel.logoutUseCase.invoke()
}
