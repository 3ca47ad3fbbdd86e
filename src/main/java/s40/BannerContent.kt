/*
 * A closed set of banner payloads, so a `when` over it can be exhaustive.
 */
package s40

sealed interface BannerContent {

    data class RealPeople(
        val text: String = "",
        val buttonText: String = ""
    ) : BannerContent

    /**
     * Both provider states carry the provider name; only the not-logged state also tracks whether
     * loading is in progress.
     */
    sealed interface ProviderState : BannerContent {
        val providerName: String

        data class Logged(
            override val providerName: String
        ) : ProviderState

        data class NotLogged(
            override val providerName: String,
            val isLoading: Boolean
        ) : ProviderState
    }

    data class MultiplePost(
        val text: String
    ) : BannerContent
}
