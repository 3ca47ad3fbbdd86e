package app.weltelor

class UpdateIfContactLoadedCoroutine(
    private val viewModel: ScanContactViewModel,
    private val transform: (WelteLorViewState.ContactLoaded) -> WelteLorViewState.ContactLoaded
) {
    fun run() {
        with(viewModel) {
            // Any state other than ContactLoaded is left as it is.
            uiState.value.let { currentState ->
                if (currentState is WelteLorViewState.ContactLoaded) {
                    uiState.value = transform(currentState)
                }
            }
        }
    }
}
