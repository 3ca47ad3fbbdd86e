/*
 * Event types: a new email string, or an event carrying no data.
 */
package elrevik.state

sealed interface ElreVikEvent {
	data class OnNewEmail(val email: String) : ElreVikEvent
	object EmptyEvent : ElreVikEvent
}
