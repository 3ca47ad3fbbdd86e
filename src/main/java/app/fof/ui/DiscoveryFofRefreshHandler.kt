/*
 * Wraps the view model so its onRefresh can be triggered later.
 */
package app.fof.ui

import app.fof.viewmodel.DiscoveryFofViewModel

internal class DiscoveryFofRefreshHandler(
    private val viewModel: DiscoveryFofViewModel
) {
    fun onRefresh() {
        viewModel.onRefresh()
    }
}
