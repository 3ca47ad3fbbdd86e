/*
 * Defines the two events the auto-open delegate stores: an open request with post details and an
 * optional delay, and a close request with a cause. Both write equality by hand and include an id
 * read from the clock at construction. As a result, events built in different milliseconds differ
 * even when every other field matches.
 */
package autoopen

import analytics4.PostType
import kotlin.time.Duration
import util.toLogString

sealed interface ZensadexPickerEvent {

    class AutoOpenEvent(
        val inactivityDelay: Duration?,
        val postId: String,
        val postUserId: String,
        val momentId: String,
        val openMode: Int,
        val from: String,
        val mediaType: PostType,
    ) : ZensadexPickerEvent {
        /**
         * Set from the clock rather than passed in. Because equals and hashCode include it, events
         * with matching fields are equal only when built in the same millisecond.
         */
        val id = System.currentTimeMillis().toString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutoOpenEvent) return false

            if (inactivityDelay != other.inactivityDelay) return false
            if (postId != other.postId) return false
            if (postUserId != other.postUserId) return false
            if (momentId != other.momentId) return false
            if (openMode != other.openMode) return false
            if (from != other.from) return false
            if (mediaType != other.mediaType) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes exactly the fields that equals compares, with a null delay counting as 0, so
            // equal events hash alike.
            var result = inactivityDelay?.hashCode() ?: 0
            result = 31 * result + postId.hashCode()
            result = 31 * result + postUserId.hashCode()
            result = 31 * result + momentId.hashCode()
            result = 31 * result + openMode
            result = 31 * result + from.hashCode()
            result = 31 * result + mediaType.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "AutoOpen(inactivityDelaySeconds=$inactivityDelay, postId=$postId, postUserId=$postUserId, momentId=$momentId, openMode=${openMode.toLogString()}, from=$from, mediaType=$mediaType, id=$id)"
        }
    }

    class AutoCloseEvent(val cause: String) : ZensadexPickerEvent {
        val id = System.currentTimeMillis().toString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AutoCloseEvent) return false

            // Close events with the same cause still differ unless they were built in the same
            // millisecond.
            if (id != other.id) return false
            if (cause != other.cause) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + cause.hashCode()
            return result
        }

        override fun toString(): String {
            return "AutoClose(id=$id, cause=$cause)"
        }
    }
}
