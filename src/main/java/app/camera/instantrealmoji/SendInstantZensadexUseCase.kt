package app.camera.instantrealmoji

import app.injection2.DispatcherProvider
import app.zensadex.upload.UploadInstantZensadexIntoPostUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * The dependencies needed on the instant zensadex save and send flow
 *
 * @property uploader the upload function that sends the saved zensadex
 * @property storage the set of dependencies of the [SaveInstantZensadexIntoFileContinuation] function
 * @property dispatchers the [DispatcherProvider] giving the dispatcher for the delay and the upload
 * @property scope the scope the upload is launched in
 */
class SendInstantZensadexUseCase(
    val uploader: UploadInstantZensadexIntoPostUseCase,
    val storage: ZensadexStorage,
    val dispatchers: DispatcherProvider,
    val scope: CoroutineScope,
)
