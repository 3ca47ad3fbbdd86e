/*
 * Records a screenshot against the post id in loadingState. The dialog flag comes from the
 * notification id in the screen params.
 */
package app.reactions.viewmodel

import analytics4.ScreenName

internal suspend fun ReactionsViewModel.onScreenshot() {
    val params = getParams()
    val notificationId = params.notificationId
    val postId = loadingState.value
    useCases.trackScreenshot(postId, ScreenName.Reactions, shouldDisplayDialog(notificationId))
}
