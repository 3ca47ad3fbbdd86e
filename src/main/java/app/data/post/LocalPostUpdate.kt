/*
 * Records one local update of a post; endedAt stays null while it runs.
 */
package app.data.post

internal data class LocalPostUpdate(
    val postId: String,
    val id: String,
    val startedAt: Long?,
    val endedAt: Long?,
)
