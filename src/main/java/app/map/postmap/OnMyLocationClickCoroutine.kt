package app.map.postmap

import analytics.EntryPoint

class OnMyLocationClickCoroutine(
    private val viewModel: PostMapViewModel,
) {
    suspend operator fun invoke() {
        // Reports the my-location entry point with no second argument.
        viewModel.analyticsTracker.requestPermission(
            EntryPoint.Map.MyLocation,
            null,
        )
    }
}
