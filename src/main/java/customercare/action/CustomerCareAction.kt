package customercare.action

import app.ticket.nav.LaunchRequest

/**
 * Sealed, so a when over it must cover all three cases.
 */
sealed interface SupportAction {
    data class CustomerCareAction(val customerCareDeeplinkAction: LaunchRequest) : SupportAction

    object OpenHelpAction : SupportAction

    object OpenChatAction : SupportAction
}
