/*
 * File-private extension that navigates to WhistlerRoute through the view model's eventSender.
 */
package app.timeline2

import app.whistler.WhistlerRoute

private fun TimelineViewModel.onClickWhistler() {
    eventSender.navigateRoute(WhistlerRoute())
}
