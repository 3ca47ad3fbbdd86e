/*
 * Either the Idle object or OnNewUserName carrying the entered name.
 */
package username

sealed interface UserNameEvent {
    object Idle : UserNameEvent
    data class OnNewUserName(val userName: String) : UserNameEvent
}
