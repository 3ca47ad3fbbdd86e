package update.state

import app.rgpd2.RGPDDialog

/**
 * A blocking dialog shown over the app: the consent to updated terms, or the update that the
 * installed version requires.
 */
sealed interface UpdateState {
    data class Rgpd(val value: RGPDDialog) : UpdateState

    object Mandatory : UpdateState
}
