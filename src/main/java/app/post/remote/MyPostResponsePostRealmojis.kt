package app.post.remote

import kotlinx.serialization.Serializable
import app.post.remote.ReportViewModel as MyPostResponsePostZensadex

/**
 * A missing sample decodes as null rather than an empty list; total is read separately.
 */
@Serializable data class MyPostResponsePostRealmojis(
    val total: Int? = null,
    val sample: List<MyPostResponsePostZensadex>? = null,
)
