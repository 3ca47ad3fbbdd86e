/*
 * Event kinds: a remaining bonus count, music login state, or idle.
 */
package app.bonus

sealed interface DiscoverabilityEvent {
    data class Bonus(val remainingBonus: Int) : DiscoverabilityEvent

    data class Music(val state: LoggingState) : DiscoverabilityEvent

    object Idle : DiscoverabilityEvent
}
