/*
 * Turns a RemoteTerm into a Term. map first parses signedAt as a UTC timestamp, logs any failure
 * and uses null instead, then passes the instant and code to mapStatus. When the date is null,
 * even ACCEPTED or DECLINED ends up as Unknown, while rawValue still holds the original string.
 */
package terms.mapper

import rum.sdk.Logger2 as Logger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.entities.Term
import kotlinx.datetime.Instant
import terms.remote.model.RemoteTerm
import rum.sdk.Logger2

class TermsRemoteMapper(
    logger: Logger,
    clock: Logger2
){
    /**
     * Despite its name, this Logger2 is the one used to report parse failures.
     */
    val clock = clock
    // The trailing 'Z' marks the timestamp as UTC.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun map(item: RemoteTerm): Term {
        val productCode = item.code
        val signedAt = try {
            // The first !! throws when signedAt is null and the second when parse returns null, so
            // a missing date fails here just as a malformed one does.
            Instant.fromEpochMilliseconds(dateFormat.parse(item.signedAt!!)!!.time)
        } catch (e: Throwable) {
            clock.log("TermsRemoteMapper", "parseSignedAt failed", e)
            null
        }
        return mapStatus(item, signedAt, productCode)
    }

    /**
     * Only the exact uppercase strings ACCEPTED and DECLINED get a dated status; rawValue
     * always keeps the raw value.
     */
    private fun mapStatus(item: RemoteTerm, signedAt: Instant?, productCode: String) = Term(
        code = productCode,
        status = when (item.status) {
            "ACCEPTED" -> signedAt?.let(Term.Status::Accepted) ?: Term.Status.Unknown
            "DECLINED" -> signedAt?.let(Term.Status::Declined) ?: Term.Status.Unknown
            else -> Term.Status.Unknown
        },
        version = item.version,
        termUrl = item.termUrl,
        rawValue = item.status
    )

}
