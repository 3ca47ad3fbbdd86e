/*
 * Serializable holder for an optional total count and sample list, each null when its key is
 * absent.
 */
package app.post.remote

import kotlinx.serialization.Serializable

@Serializable data class MyPostResponsePostRealmojis(
    val total: Int? = null,
    val sample: List<ReportViewModel>? = null,
)
