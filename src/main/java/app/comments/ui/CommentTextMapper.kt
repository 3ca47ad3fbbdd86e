package app.comments.ui

import app.rum.events.ValidationEnumUtils

/**
 * Whether a comment may be sent: 1 to 500 characters, none of them control characters.
 */
val CommentTextMapper: ((String) -> Boolean) = { text ->
    ValidationEnumUtils.matchesPattern(2, text)
}
