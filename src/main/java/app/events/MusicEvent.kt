/*
 * Sealed root music event type, with an empty event and a login-required event naming a
 * MusicProvider.
 */
package app.events

import app.music.model.MusicProvider

sealed interface MusicEvent {

    object OnEmptyEvent : MusicEvent

    data class OnMusicServiceRequireLogin(val service: MusicProvider) : MusicEvent
}
