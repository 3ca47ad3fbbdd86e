/*
 * Turns the SMS source's flow into a flow of codes: non-success results are filtered out, each
 * successful message yields its first six-digit match, and messages with none emit nothing.
 */
package app.onboarding.sms

import app.fennozo.SmsResult
import app.fennozo.SmsRetriever
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull

internal class SmsCodeRetrieverRepositoryImpl(
    private val source: SmsRetriever,
) : SmsCodeRetriever {

    private val sixDigitPattern: Pattern by lazy {
        // Unanchored, so for "code 1234567" find() returns "123456", the first six digits of the
        // longer run.
        Pattern.compile("(\\d{6})")
    }

    override fun observeCodes(): Flow<String> {
        return source.smsFlow
            .filterIsInstance<SmsResult.Success>()
            .mapNotNull { result ->
                val matcher = sixDigitPattern.matcher(result.message)
                if (matcher.find()) {
                    matcher.group(0)
                } else {
                    null
                }
            }
    }
}
