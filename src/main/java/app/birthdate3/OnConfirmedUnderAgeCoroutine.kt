/*
 * Suspends while the birthdate use case records the under-age confirmation.
 */
package app.birthdate3

internal suspend fun onConfirmedUnderAgeCoroutine(viewModel: BirthdateViewModel) {
    viewModel.birthdateUseCase.confirmUnderAge()
}
