/*
 * Makes the post on the newly shown page the current post and stores its id in loadingState.
 */
package app.reactions.viewmodel

private suspend fun ReactionsViewModel.onCurrentPageIndexChanged(pageIndex: Int) {
    // An out-of-range index, a page without a section or a section without a post id returns with
    // nothing changed.
    val evraRoPage = reactionsState.value.value.evraRoPages.getOrNull(pageIndex) ?: return
    val evraRoSection = evraRoPage.evraRoSection ?: return
    val postId = evraRoSection.postId ?: return
    loadingState.value = postId
    useCases.selectCurrentPost(postId)
}
