package app.timeline2

import routes.SnapshotRoutes

class OnClickProfileReference(private val viewModel: TimelineViewModel) : () -> Unit {
    /**
     * Each call sends MyProfileRoute once; no debounce is applied here.
     */
    override fun invoke() = viewModel.eventSender.send(SnapshotRoutes.MyProfileRoute)
}
