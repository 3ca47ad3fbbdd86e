/*
 * Uses a suggestion's post id as its lazy list item key.
 */
package app.feed.posts

import fof.ui.state.PostSuggestion

object PostKeySelector : (PostSuggestion) -> String {
    override fun invoke(suggestion: PostSuggestion): String = suggestion.postId
}
