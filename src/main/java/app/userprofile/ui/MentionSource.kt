package app.userprofile.ui

/**
 * How a profile opened by name was reached: the route's openFrom is "mention" for a mention in a
 * caption or comment, absent otherwise.
 */
enum class MentionSource {
    Mention,
    Other;

    companion object {
        fun fromOpenFrom(openFrom: String?): MentionSource = if (openFrom == "mention") Mention else Other
    }
}
