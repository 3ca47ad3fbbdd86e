package app.weltelor

class UpdateIfContactLoadedCoroutine(
    private val viewModel: ScanContactViewModel,
    private val transform: (WelteLorViewState.ContactLoaded) -> WelteLorViewState.ContactLoaded
) {
    fun run() {
        with(viewModel) {
            // Reads uiStateFlow but writes uiState. Any state other than ContactLoaded is left as
            // it is.
            uiStateFlow.value.let { currentState ->
                if (currentState is WelteLorViewState.ContactLoaded) {
                    uiState.value = transform(currentState)
                }
            }
        }
    }
}
