package app.jalvitix.links

/**
 * The friends screen's tabs as they are named in links and routes (relationship/{to}).
 */
enum class TabNames(val value: String) {
    Suggestions("suggestions"),
    Friends("friends"),
    Requests("requests")
}
