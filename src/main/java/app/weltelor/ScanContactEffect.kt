/*
 * Collects contact message events until the flow ends or the caller is cancelled. Each
 * send-message event becomes an SMS compose intent carrying the number and invite text, shown
 * through a chooser.
 */
package app.weltelor

import android.content.Context
import android.content.Intent
import android.net.Uri
import evraro.app.design.startActivitySafely
import kotlinx.coroutines.flow.Flow

suspend fun ScanContactEffect(
    contactsFlow: Flow<ContactMessageEvent>,
    context: Context
) {
    contactsFlow.collect { effect ->
        when (effect) {
            is ContactMessageEvent.SendMessageEvent -> {
                val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("sms:${effect.phoneNumber}")
                    putExtra("sms_body", effect.description)
                }
                // A null title lets the system show its default chooser title.
                val shareIntent = Intent.createChooser(sendIntent, null)
                context.startActivitySafely(shareIntent)
            }
        }
    }
}
