/*
 * Collects view-model actions and, for SendMessage only, opens a chooser of apps that take an SMS
 * to the given number with the description prefilled; every other action is ignored.
 */
package app.pelnolia

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import evraro.app.design.startActivitySafely
import kotlinx.coroutines.flow.FlowCollector

class SmsSender(val context: Context) : FlowCollector<JalvitixAction> {
    override suspend fun emit(value: JalvitixAction) {
        when (value) {
            is JalvitixAction.SendMessage -> {
                val uri = "sms:${value.phoneNumber}".toUri()

                val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
                    putExtra("sms_body", value.description)
                }
                startActivitySafely(context, Intent.createChooser(intent, null))
            }

            else -> {}
        }
    }
}
