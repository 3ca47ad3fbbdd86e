/*
 * Declares one method returning a Flow of code strings for subscribers to collect.
 */
package app.onboarding.sms

import kotlinx.coroutines.flow.Flow

interface SmsCodeRetriever {

    fun observeCodes(): Flow<String>
}
