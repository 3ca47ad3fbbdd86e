/*
 * Turns each upstream triple of post id, menu model and optional visibility state into a read-only
 * list of menu items for a reaction post. The list is rebuilt on every upstream value, so it
 * always follows the latest input. Each item's click action calls back into ReactionsViewModel to
 * open the author profile, change visibility, download, or go to the delete or report route.
 */
package app.reactions.viewmodel

import androidx.lifecycle.viewModelScope
import app.collections.ReadOnlyList
import app.collections.toReadOnlyList
import analytics4.ScreenName
import app.download.DownloadTarget
import app.feed.model.PostVisibilityState
import app.model.MenuItemsModel
import app.navigation.routes.MyPostDeleteRoute
import app.navigation.routes.ReportPostRoute
import app.reactions.ui.ReactionsAction
import com.evraro.ft.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import menu.MenuItem as MenuItem2

/**
 * This is a cold Flow: nothing runs until collect is called, and each collector starts its own
 * collection of the upstream flow.
 */
internal class MenuItemsFlow(
    private val upstream: Flow<Triple<String, MenuItemsModel, PostVisibilityState?>>,
    private val viewModel: ReactionsViewModel,
) : Flow<ReadOnlyList<MenuItem2>> {

    override suspend fun collect(
        collector: FlowCollector<ReadOnlyList<MenuItem2>>,
    ) = upstream.collect { (id, items, visibilityState) ->
        collector.emit(
            mutableListOf<MenuItem2>().apply {
                // With no postUser, the apply block exits early, so an empty list is still emitted
                // instead of the value being skipped.
                val creator = items.postUser
                    ?: return@apply
                // Ownership comes from params.from rather than from the triple, so the same check
                // applies to every emission.
                val isMyPost = viewModel.isMyPost(viewModel.params.from)
                fun viewProfileMenuItem(): MenuItem2 {
                    return MenuItem2(
                        title = viewModel.stringResources.get(R.string.reactions_screen_menu_view_profile),
                        iconRes = R.drawable.ic_account_circle,
                        enabled = true,
                        isCritical = false,
                        onClick = {
                            viewModel.onUserAction(ReactionsAction.OpenReactionAuthorProfile(creator))
                        }
                    )
                }

                add(viewProfileMenuItem())
                // The audience item needs both a visibility state and an owned post, so an owner
                // with a null state sees only the profile, download and delete items.
                if (visibilityState != null && isMyPost) {
                    add(
                        MenuItem2(
                            title = viewModel.stringResources.get(R.string.camera_audience_title),
                            subtitle = visibilityState.currentPostVisibility.name,
                            iconRes = R.drawable.ic_multiple_stop,
                            enabled = true,
                            isCritical = false,
                            onClick = visibilityState.onChangePostVisibility,
                        )
                    )
                }
                if (isMyPost) {
                    add(
                        MenuItem2(
                            title = viewModel.stringResources.get(R.string.sharing_service_download),
                            subtitle = null,
                            iconRes = R.drawable.download,
                            enabled = true,
                            isCritical = false,
                            onClick = {
                                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                                    // The download is launched in viewModelScope on the IO
                                    // dispatcher, so it outlives the menu but not the view model.
                                    viewModel.downloadReaction(id, DownloadTarget.Gallery, true)
                                }
                            }
                        )
                    )
                }
                // The final item is always critical: owners get delete and everyone else gets
                // report. For example, an owner with a visibility state gets four items (profile,
                // audience, download, delete), while any other user gets two (profile, report).
                add(
                    if (isMyPost) {
                        MenuItem2(
                            title = viewModel.stringResources.get(R.string.my_post_delete_my_EvraRo),
                            iconRes = R.drawable.warning,
                            enabled = true,
                            isCritical = true,
                            onClick = {
                                viewModel.router.navigateRoute(MyPostDeleteRoute(id))
                            }
                        )
                    } else {
                        MenuItem2(
                            title = viewModel.stringResources.get(R.string.timeline_report_this_evraro),
                            iconRes = R.drawable.warning,
                            enabled = true,
                            isCritical = true,
                            onClick = {
                                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                                    // Report navigation is launched on the IO dispatcher, whereas
                                    // delete calls navigateRoute directly inside onClick.
                                    viewModel.router.navigateRoute(ReportPostRoute(id, ScreenName.Reactions.analyticsName))
                                }
                            }
                        )
                    }
                )
            }.toReadOnlyList()
        )
    }
}
