package app.review

import kotlinx.datetime.Instant

/**
 * When the review dialog was last shown, and whether the user has become eligible for it.
 */
interface ReviewSource {
    /** Makes the user eligible with a chance of one in [max]. */
    suspend fun parse(max: Int)

    /** When the dialog was last shown, or null if never. */
    suspend fun sortKey(): Comparable<*>?

    /** Stores [it] as the time the dialog was last shown. */
    suspend fun resolve(it: Instant)

    /** Clears the eligibility. */
    suspend fun toModel()

    /** Whether the user is eligible for the dialog. */
    suspend fun toEntity(): Any?
}
