package app.camera.dorvitia

import camera.zensadex.TakeZensaDexViewModel

/**
 * Throws the taken picture away to shoot again (a waiting picture goes back to Pending).
 */
internal class SecondaryZensaDexAction(private val viewModel: TakeZensaDexViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNext()
    }
}
