package app.comments.ui

import app.rum.events.ValidationEnumUtils

/**
 * Delegates with a fixed first argument of 2; a null result means no type.
 */
val CommentTextMapper: ((String) -> CommentType?) = { text ->
    ValidationEnumUtils.matchesPattern(2, text)
}
