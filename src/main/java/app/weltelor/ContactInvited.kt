package app.weltelor

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

/**
 * Tracked each time the scan sends an invite to a contact not on the app.
 */
class ContactInvited : AnalyticsEvent {
    override val name: String = "contactInvited"
    override val params: List<AnalyticsParam> = emptyList()
}
