package app.reactions.viewmodel

import androidx.lifecycle.viewModelScope
import app.collections.ReadOnlyList
import app.collections.toReadOnlyList
import app.design.share.ShareType
import app.entities.BasicUser
import app.feed.model.PostEvent
import app.feed.model.PostVisibilityState
import app.feed.model.PostVisibilityState.Companion.label
import app.model.MenuItemsModel
import app.navigation.routes.MyPostDeleteRoute
import app.ui.model.toBasicUserUi
import com.evraro.ft.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import menu.MenuItem2

/**
 * Builds a new menu list for every upstream value. Order is view profile, audience, download, then
 * delete or report. A viewer's own post with a known visibility state gets 4 items; someone else's
 * post gets 2.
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
                // With no post creator, the empty list is still emitted, so the menu is cleared
                // rather than kept stale.
                val creator = items.postUser
                    ?: return@apply
                // Ownership comes from the reactions source, not from comparing the creator with
                // the current user.
                val isMyPost = viewModel.shouldDisplayDialog(viewModel.params.reactionsSource)
                fun viewProfileMenuItem(): MenuItem2 {
                    val user = BasicUser(creator.id, creator.username, null).toBasicUserUi()
                    return MenuItem2(
                        title = viewModel.reactionsMapper.stringProvider.get(R.string.reactions_screen_menu_view_profile),
                        icon = R.drawable.ic_account_circle,
                        buttonType = true,
                        isRed = false,
                        onClicked = {
                            viewModel.onUserAction(PostEvent.OnClickProfile(user))
                        }
                    )
                }

                // View profile is always first, including on the viewer's own post.
                add(viewProfileMenuItem())
                // The audience item needs both ownership and a visibility state; a null state
                // skips only this item.
                if (visibilityState != null && isMyPost) {
                    add(
                        MenuItem2(
                            title = viewModel.reactionsMapper.stringProvider.get(R.string.camera_audience_title),
                            subTitle = viewModel.reactionsMapper.stringProvider.get(
                                visibilityState.availability.label
                            ),
                            icon = R.drawable.ic_multiple_stop,
                            buttonType = true,
                            isRed = false,
                            onClicked = visibilityState.onChangePostVisibility,
                        )
                    )
                }
                if (isMyPost) {
                    add(
                        MenuItem2(
                            title = viewModel.reactionsMapper.stringProvider.get(R.string.sharing_service_download),
                            subTitle = null,
                            icon = R.drawable.download,
                            buttonType = true,
                            isRed = false,
                            onClicked = {
                                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                                    // Runs on the io dispatcher in the view model scope, not on
                                    // the click thread.
                                    viewModel.sharePost(id, ShareType.Download, true)
                                }
                            }
                        )
                    )
                }
                // Always last and always red: delete for the owner, report for everyone else.
                add(
                    if (isMyPost) {
                        MenuItem2(
                            title = viewModel.reactionsMapper.stringProvider.get(R.string.my_post_delete_my_EvraRo),
                            icon = R.drawable.warning,
                            buttonType = true,
                            isRed = true,
                            onClicked = {
                                viewModel.navigator.navigate(MyPostDeleteRoute(id))
                            }
                        )
                    } else {
                        MenuItem2(
                            title = viewModel.reactionsMapper.stringProvider.get(R.string.timeline_report_this_evraro),
                            icon = R.drawable.warning,
                            buttonType = true,
                            isRed = true,
                            onClicked = {
                                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                                    viewModel.reportPost(id)
                                }
                            }
                        )
                    }
                )
            }.toReadOnlyList()
        )
    }
}
