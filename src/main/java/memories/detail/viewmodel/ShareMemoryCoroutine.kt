/*
 * Shares the selected memory and reports the outcome to analytics and to the user. A null or empty
 * selection ends the call with no effect. Otherwise it waits for the first user emission to get
 * the user name, which may be null. It then passes the memory's creation time, both media URLs,
 * the request's type and background flag, and the target from navigator.memoriesImageLoader to
 * settings.shareMyPost.
 */
package memories.detail.viewmodel

import app.analytics.events.AnalyticsEvent
import android.net.Uri
import com.evraro.ft.R
import memories.state.MemoriesStateMapper
import memories.ShareMemories
import app.common.util.Failure
import app.common.util.Success
import app.design.share.SharePost as ShareEvraro
import app.design.share.ShareType
import feedback.snack2.SnackType
import analytics4.ScreenName
import kotlinx.coroutines.flow.first

internal class ShareMemoryCoroutine(
    private val viewModel: DetailMemoriesViewModel,
    private val request: ShareMemories,
    private val source: ScreenName,
) {
    suspend operator fun invoke() {
        // nothing to share unless a memory is selected
        val memory = when (val viewState = viewModel.selection.value ?: return) {
            is MemoriesStateMapper.State.Content -> viewState.memory ?: return
            MemoriesStateMapper.State.Empty -> return
        }

        val shareTarget = viewModel.navigator.memoriesImageLoader()
        when (val result = viewModel.settings.shareMyPost(
            memory.creationTime,
            viewModel.userSession.observeUser().first()?.userName,
            memory.medias.primary.url,
            memory.medias.secondary.url,
            request.type,
            shareTarget,
            request.drawPrimaryOnBackground
        )) {
            is Success -> {
                val uri: Uri = result.value
                // Only Success is tracked, and the event marks the share as a moment and records
                // the entry point and the type's analytics name.
                viewModel.storage.track(
                    AnalyticsEvent.Share.Success(
                        moment = true,
                        entryPoint = source,
                        type = request.type.analyticsName
                    )
                )
                // Only a save to the photos app shows a confirmation snack, and every other share
                // type succeeds without one.
                if (request.type == ShareType.PhotosApp) {
                    viewModel.notifications.showSnackWithAction(
                        viewModel.currentUser.get(R.string.general_saved),
                        SnackType.SUCCESS
                    )
                }
            }
            is Failure -> {
                val errorType: ShareEvraro.ImageShareResult = result.error

                // Any failure shows the same retry snack, whatever the error value is.
                viewModel.notifications.showSnackWithAction(
                    viewModel.currentUser.get(R.string.general_error_retry),
                    SnackType.ERROR
                )
            }
        }
    }
}
