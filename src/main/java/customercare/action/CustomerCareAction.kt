/*
 * Lists customer-care actions: following a launch-request deeplink, or opening help or chat, the
 * latter two as singletons.
 */
package customercare.action

import app.ticket.nav.LaunchRequest

sealed interface CustomerCareAction {
    data class DeeplinkAction(val customerCareDeeplinkAction: LaunchRequest) : CustomerCareAction

    object OpenHelpAction : CustomerCareAction

    object OpenChatAction : CustomerCareAction
}
