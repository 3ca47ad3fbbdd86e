/*
 * Lists the states ScanContactContent can show; each state carries an optional action and a string
 * resource id for that action's label.
 */
package app.weltelor

import com.evraro.ft.R

sealed interface WelteLorViewState {
    /**
     * Nullable only for PermissionNotGranted and Loading; Loading leaves both label and action
     * null by default.
     */
    val actionName: Int?
    val action: (() -> Unit)?

    data class PermissionNotGranted(
        override val actionName: Int?,
        override val action: () -> Unit,
        val message: String
    ) : WelteLorViewState

    data class Loading(
        override val actionName: Int? = null,
        override val action: (() -> Unit)? = null
    ) : WelteLorViewState

    data class ContactLoaded(
        override val actionName: Int,
        override val action: () -> Unit,
        val contactListOnEvraRo: List<ContactOnEvraRo>,
        val contactListNotOnEvraRo: List<ContactNotOnEvraRo>
    ) : WelteLorViewState

    data class Error(
        val message: String,
        override val action: () -> Unit
    ) : WelteLorViewState {
        override val actionName: Int = R.string.setup_contactsScan_retryButton

        /**
         * actionName is declared in the body, so the generated data-class toString would leave it
         * out; this override puts it back.
         */
        override fun toString(): String =
            "Error(actionName=$actionName, action=$action, message=$message)"
    }
}
