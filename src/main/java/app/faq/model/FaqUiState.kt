package app.faq.model

/**
 * The FAQ article page: Loading while the web page comes in, Loaded with the support e-mail
 * content once it shows.
 */
sealed interface FaqUiState {
    object Loading : FaqUiState

    data class Loaded(val content: String) : FaqUiState
}
