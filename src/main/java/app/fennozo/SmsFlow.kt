/*
 * Maps each SMS Retriever broadcast intent from the upstream flow to one SmsResult and emits it
 * downstream in order. Work happens only while the flow is collected, and each collect collects
 * upstream again. Success needs a success status and a string message, a timeout status gives
 * Timeout, and any other case is logged and gives Unknown.
 */
package app.fennozo

import android.content.Intent
import app.logging.Logger2
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.auth.api.phone.SmsRetriever as GmsSmsRetriever

class SmsFlow(private val upstream: Flow<Intent>) : Flow<SmsResult> {
    override suspend fun collect(collector: FlowCollector<SmsResult>) {
        upstream.collect { intent ->
            val smsMessage =
                intent.extras?.get(GmsSmsRetriever.EXTRA_SMS_MESSAGE) as? String
            // This is null when the extra is missing or is not a Status, so neither status branch
            // matches and the intent ends up as Unknown.
            val status =
                (intent.extras?.get(GmsSmsRetriever.EXTRA_STATUS) as? Status)?.statusCode

            val result: SmsResult = when {
                // Success
                status == CommonStatusCodes.SUCCESS && smsMessage != null -> {
                    SmsResult.Success(smsMessage)
                }
                // Timeout
                status == CommonStatusCodes.TIMEOUT -> {
                    Logger2.rootTree.warn("SMS retrieval timeout")
                    SmsResult.Timeout
                }
                // Unknown
                else -> {
                    Logger2.rootTree.info("SMS retrieval unknown return; extras=${intent.extras}")
                    SmsResult.Unknown
                }
            }
            collector.emit(result)
        }
    }
}
