/*
 * Holds a term's code, version, URL and raw value, plus a serializable sealed status: accepted or
 * declined with a signing instant, or unknown.
 */
package app.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("evraro.app.entities.Term")
data class Term(
    val code: String,
    val status: Status,
    val version: String,
    val termUrl: String,
    val rawValue: String,
){
    /**
     * The explicit SerialName on each subclass sets its type discriminator, so renaming or moving
     * these classes keeps stored data readable.
     */
    @Serializable
    @SerialName("evraro.app.entities.Term.Status")
    sealed class Status {

        @Serializable
        @SerialName("evraro.app.entities.Term.Status.Accepted")
        data class Accepted(val signedAt: Instant) : Status()

        @Serializable
        @SerialName("evraro.app.entities.Term.Status.Declined")
        data class Declined(val signedAt: Instant) : Status()

        @Serializable
        @SerialName("evraro.app.entities.Term.Status.Unknown")
        object Unknown : Status()
    }
}
