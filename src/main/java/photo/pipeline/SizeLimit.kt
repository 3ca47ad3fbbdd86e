/*
 * Either no byte-size cap, or a reduce-to size plus a maximum accepted size.
 */
package photo.pipeline

import units.ByteSize

sealed interface SizeLimit {
    object Unlimited : SizeLimit
    data class LimitedTo(
        val tryToReduceTo: ByteSize,
        val maxAccepted: ByteSize,
    ) : SizeLimit
}
