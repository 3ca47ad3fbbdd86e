/*
 * Supplies a Date built from the Memories' creationTime, which is read again on each call.
 */
package app.entities

import java.util.Date

class DateFactory(private val clock: Memories): () -> Date {
    override fun invoke(): Date = Date(clock.creationTime)
}
