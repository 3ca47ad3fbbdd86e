/*
 * Pairs an RgpdRequest with an onAccepted callback; as a data class, equality compares both
 * fields.
 */
package app.rgpd2

import app.rgpd.RgpdRequest

data class RGPDDialog(val onAccepted: () -> Unit, val request: RgpdRequest)
