/*
 * When invoked, passes the bound item's postId to the given String callback.
 */
package app.gallery

import app.mypost.MyPostViewState

class CaptionLambda(
    private val callback: (String) -> Unit,
    private val item: MyPostViewState,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(item.postId)
    }
}
