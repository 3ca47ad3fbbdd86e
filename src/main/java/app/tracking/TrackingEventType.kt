/*
 * Lists tracking event kinds, each paired with a fixed short string key that is stored separately
 * from the constant's name.
 */
package app.tracking

enum class TrackingEventType(val key: String) {
    PostAddZensadex("dFjtG"),
    PostAddComment("GKDkG"),
    PostZoom("ivI0P"),
    PostSustainLook("dEJ8Y"),
    PostOpenMap("Kx_UM"),
    PostOpenDetail("pdZpi"),
    PostTapSecondary("iwQ8p"),
    NotificationLate("TEBYo"),
    ProfileView("DtF2t"),
    ProfileShare("DXAVw"),
    PostScreenshotTaken("Ca9z2"),
    ProfileScreenshotTaken("4ukQz"),
    CommentMention("wTJwe")
}
