package state

/**
 * One provider's step while codes are awaited: Waiting holds the request a code is checked
 * against, Pending a request whose code is being checked.
 */
sealed interface ProviderState {
    object Idle : ProviderState

    data class Waiting(val requestId: String) : ProviderState

    data class Pending(val requestId: String) : ProviderState

    object Failed : ProviderState
}
