package app.entities

/**
 * A key is not the constant's name (Up has "up"), so match stored values by key.
 */
enum class ReactionType(val key: String, val emoji: String) {
    Up("up", "\uD83D\uDC4D"),
    Happy("happy", "\uD83D\uDE03"),
    Surprised("surprised", "\uD83D\uDE32"),
    Laughing("laughing", "\uD83D\uDE02"),
    HeartEyes("heartEyes", "\uD83D\uDE0D"),
    Instant("instant", "⚡");

    companion object {
        /** The entry whose emoji is [emoji], or null when none has it. */
        fun safeValueOfEmoji(emoji: String?): ReactionType? = entries.firstOrNull { it.emoji == emoji }
    }
}
