/*
 * The only declared flow state, WrongState, carries the Throwable describing the failure.
 */
package app.permissions.state

sealed interface PermissionFlowState {
    data class WrongState(val error: Throwable): PermissionFlowState
}
