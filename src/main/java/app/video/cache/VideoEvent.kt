/*
 * Closed set of three singleton events, so when expressions over it can be exhaustive.
 */
package app.video.cache

sealed interface VideoEvent {
    object FirstEvent : VideoEvent

    object SecondEvent : VideoEvent

    object ThirdEvent : VideoEvent
}
