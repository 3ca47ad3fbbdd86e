/*
 * Lists where a tracked action came from, each with a lowercase string key.
 */
package app.tracking

enum class TrackingSource(val key: String) {
    Notification("notification"),
    Profile("profile"),
    TimelineZensaDex("timeline_zensadex"),
    TimelineCommentIcon("time_comment_icon"),
    TimelineCommentText("time_comment_text")
}
