/*
 * Music services are either not yet loaded, or loaded with a read-only list of each provider's
 * login status.
 */
package app.musicservice

import app.collections.ReadOnlyList

sealed interface MusicServicesState {
    object Unloaded : MusicServicesState
    data class Loaded(
        val musicServices: ReadOnlyList<MusicProviderStatus>,
    ) : MusicServicesState
}
