package km

/** An @mention in a comment: "@" followed by a username (letters, digits, "_" and "."). */
val mentionRegex: Lazy<Regex> = lazy { Regex("@[\\w.]+") }
