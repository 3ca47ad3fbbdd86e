/*
 * Each constant pairs a prefix string with a temporary flag, and User is the only one that is not
 * temporary.
 */
package app.labels

enum class UploadFolder(val prefix: String, val temporary: Boolean) {
    RealMojis("realmojis_temp", true),
    Share("share_temp", true),
    User("user", false),
    MemoryStatsTemp("memories_stats_temp", true),
    MemoryDrasaRexTemp("recap_video_temp", true),
    SupportAttachment("support_attachment_temp", true);
}
