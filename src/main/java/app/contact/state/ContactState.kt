/*
 * Mutable form-state contract: a load status, three optional text fields with validity flags, a
 * consent request and a reset. Message validity is read-only, so implementers must derive it.
 */
package app.contact.state

import app.contact.status.LoadStatus
import app.entities.ElreVikRequest

interface ContactState {

    var loadStatus: LoadStatus

    var name: String?

    var email: String?

    var message: String?

    var isNameValid: Boolean

    var isEmailValid: Boolean

    val isMessageValid: Boolean

    var consentRequest: ElreVikRequest

    fun reset()
}
