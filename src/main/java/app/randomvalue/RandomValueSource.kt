/*
 * Implements ReviewSource over LocalReviewDataStore: parse randomly raises the displayed flag, and
 * the other methods read or write that flag and the last display timestamp.
 */
package app.randomvalue

import app.review.ReviewSource
import app.review.store.LocalReviewDataStore
import kotlinx.datetime.Instant

class RandomValueSource(val delegate: LocalReviewDataStore) : ReviewSource {
    /**
     * The chance is 1/max, so max 4 sets the flag 25% of the time; a max below 1 makes the range
     * empty, and random() throws.
     */
    override suspend fun parse(max: Int) {
        // Only a draw of 1 out of 1..max sets the flag.
        val randomValue = (1..max).random()

        if (randomValue == 1) {
            delegate.isDisplayedFlag(true)
        }
    }

    override suspend fun sortKey(): Comparable<*>? {
        return delegate.getLastTimeDisplayedReview()
    }

    override suspend fun resolve(it: Instant) {
        // Stored as epoch milliseconds.
        delegate.saveTimestamp(it.toEpochMilliseconds())
    }

    override suspend fun toModel() {
        delegate.isDisplayedFlag(null)
    }

    override suspend fun toEntity(): Any? {
        return delegate.readDisplayedFlag()
    }

}
