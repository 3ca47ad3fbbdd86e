/*
 * Wraps the broadcastFlow built for an IntentFilter on the SMS-retrieved action in SmsFlow, so
 * collectors receive SmsResult values instead of raw intents.
 */
package app.fennozo

import android.content.Context
import android.content.IntentFilter
import app.common.broadcastFlow
import com.google.android.gms.auth.api.phone.SmsRetriever as GmsSmsRetriever

class SmsRetriever(context: Context) {
    val smsFlow = SmsFlow(
        context.broadcastFlow(
            IntentFilter(GmsSmsRetriever.SMS_RETRIEVED_ACTION)
        )
    )
}
