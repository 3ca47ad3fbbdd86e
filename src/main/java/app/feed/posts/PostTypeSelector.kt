/*
 * Gives every post suggestion the same lazy list content type, "post".
 */
package app.feed.posts

import fof.ui.state.PostSuggestion

object PostTypeSelector : (PostSuggestion) -> String {
    override fun invoke(suggestion: PostSuggestion): String = "post"
}
