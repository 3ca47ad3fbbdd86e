/*
 * Composes the suggestions list for a FofFeedState.Suggestions inside one restart group.
 * FriendsList first packs every argument into three-bit slots of two flag words. It then either
 * skips to the group end or runs the body: it takes a loader from imageLoaders, passes listState
 * and pressTitleEvents to ListenScrollToTopEvents, remembers a refresh lambda and hands sc0.g.a a
 * content lambda. That lambda lays out SuggestionGridContent through v0.h_2.a and, only for
 * WithData states, connects loadMore to the bottom of the same listState. The group ends by
 * registering a lambda that reruns FriendsList with the same arguments.
 */
package app.friends.ui

import androidx.datastore.preferences.protobuf.h1_2
import fof.ui.state.FofFeedState
import app.moment.FriendRequestState
import app.image.ImageLoaders
import ui.nestedscroll.NestedScrollConnectionWrapper
import paging.onBottomReachedLazyColumn
import timeline.scrolltop.ListenScrollToTopEvents
import timeline.scrolltop.PressTitleEvents
import app.ui.model.BasicUserUi
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer

object FriendsListContent {
    /**
     * defaults holds one bit per argument in order, 0x1 for isRefreshing through 0x1000 for
     * imageLoaders. A set bit marks that argument as defaulted, and 6 is ORed into its slot
     * without asking the composer.
     */
    @JvmStatic
    fun FriendsList(
        isRefreshing: Boolean,
        onRefresh: () -> Unit,
        loadMore: () -> Unit,
        viewState: FofFeedState.Suggestions,
        contentPadding: PaddingValues,
        nestedScrollConnection: NestedScrollConnectionWrapper,
        modifier: Modifier?,
        pressTitleEvents: PressTitleEvents,
        headerContent: (Composer, Int) -> Unit,
        onFriendClicked: (BasicUserUi, FriendRequestState) -> Unit,
        onAddFriend: (String, String) -> Unit,
        onHideFriend: (BasicUserUi) -> Unit,
        imageLoaders: ImageLoaders,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // Every path reaches restartComposer.endRestartGroup() below. An early return would skip registering the
        // rerun lambda.
        val restartComposer = composer.startRestartGroup(-1017927728)
        // Per argument bits: passed as default, changed or unchanged since the last composition.
        var dirty = changed
        // Each argument owns three bits. isRefreshing uses bits 1–3 (mask 0xe), and each later
        // argument sits three bits higher. The first ten arguments fill dirty and the last three
        // fill dirty1. If the caller left a slot 0, the composer is asked, and the slot gets 4
        // when the value changed or 2 when it did not. Example: defaults 0, changed 0 and an
        // unchanged isRefreshing give dirty 2.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.changed(isRefreshing)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onRefresh)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(loadMore)) 256 else 128)
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (restartComposer.changed(viewState)) 2048 else 1024)
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (restartComposer.changed(contentPadding)) 16384 else 8192)
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 196608
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (restartComposer.changed(nestedScrollConnection)) 131072 else 65536)
        }
        // This bit is kept because a defaulted modifier is swapped for Modifier below.
        val modifierDefault = defaults and 0x40
        if (modifierDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (restartComposer.changed(modifier)) 1048576 else 524288)
        }
        if ((defaults and 0x80) != 0) {
            dirty = dirty or 12582912
        } else if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (restartComposer.changed(pressTitleEvents)) 8388608 else 4194304)
        }
        if ((defaults and 0x100) != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0xe000000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(headerContent)) 67108864 else 33554432)
        }
        if ((defaults and 0x200) != 0) {
            dirty = dirty or 805306368
        } else if ((changed and 0x70000000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onFriendClicked)) 536870912 else 268435456)
        }
        // Slots restart at bits 1–3 for onAddFriend, so changed1 and the default bits 0x400–0x1000
        // cover only the last three arguments.
        var dirty1 = changed1
        if ((defaults and 0x400) != 0) {
            dirty1 = changed1 or 6
        } else if ((changed1 and 0xe) == 0) {
            dirty1 = changed1 or (if (restartComposer.changedInstance(onAddFriend)) 4 else 2)
        }
        if ((defaults and 0x800) != 0) {
            dirty1 = dirty1 or 0x30
        } else if ((changed1 and 0x70) == 0) {
            dirty1 = dirty1 or (if (restartComposer.changedInstance(onHideFriend)) 32 else 16)
        }
        if ((defaults and 0x1000) != 0) {
            dirty1 = dirty1 or 0x180
        } else if ((changed1 and 0x380) == 0) {
            dirty1 = dirty1 or (if (restartComposer.changed(imageLoaders)) 256 else 128)
        }
        val dirtyFlags1 = dirty1
        // The body is skipped only when the masked flags of both words match the unchanged pattern
        // and restartComposer.skipping allows it. In that case the given modifier is kept as it is.
        val actualModifier: Modifier?
        if ((dirty and 0x5b6db6db) == 306783378 && (dirtyFlags1 and 0x2db) == 146 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
            // A skipped pass keeps the raw modifier, even when it is null or defaulted. The rerun
            // lambda captures it, and because defaults is passed on unchanged, the 0x40 swap
            // happens again on the next full pass.
            actualModifier = modifier
        } else {
            actualModifier = if (modifierDefault != 0) Modifier else modifier
            // This is read once per full pass and handed to SuggestionGridContent, and the content
            // lambda does not read imageLoaders again.
            val loader = imageLoaders.loader()
            val listState = h1_2.x(restartComposer)
            // (dirty shr 18) and 0x70 moves the pressTitleEvents slot from bits 22–24 into bits
            // 4–6, the second slot of the callee's flag word, and leaves its other slots 0.
            ListenScrollToTopEvents(listState, pressTitleEvents, restartComposer, (dirty shr 18) and 0x70)
            val refreshState = sc0.g.b(isRefreshing, restartComposer)
            val indicatorPadding = PaddingValues(top = 116f.dp)
            // The refresh lambda is rebuilt only when onRefresh changed or Composer.Empty was read
            // back. An unchanged onRefresh keeps the same lambda.
            restartComposer.startReplaceableGroup(1157296644)
            val onRefreshChanged = restartComposer.changed(onRefresh)
            var refreshAction: Any? = restartComposer.rememberedValue()
            if (onRefreshChanged || refreshAction === Composer.Empty) {
                // The lambda captures onRefresh, so keeping an old one after onRefresh changed
                // would still call the previous callback.
                refreshAction = { onRefresh() }
                restartComposer.updateRememberedValue(refreshAction)
            }
            restartComposer.endReplaceableGroup()
            val refresh = refreshAction as () -> Unit
            // Only a null modifier passed without the 0x40 default bit reaches this fallback,
            // because a defaulted one was already replaced.
            val contentModifier = actualModifier ?: Modifier
            // These are copied into vals so the content lambda and SuggestionGridContent capture
            // this pass's flag words.
            val dirtyFlags = dirty
            sc0.g.a(
                refreshState,
                refresh,
                null,
                false,
                0.0f,
                null,
                indicatorPadding,
                null,
                false,
                n1.b_2.b(restartComposer, 121664729, { innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                        // An innerChanged of 2 (bit 1 set, bits 0 and 3 clear) with skipping on
                        // leaves the list as it is, while 3 or 10 recompose it.
                        innerComposer.skipToGroupEnd()
                    } else {
                        // contentModifier fills the size and is passed with
                        // nestedScrollConnection.connection to f2.c_2.a. (dirtyFlags shr 3) and
                        // 0x1c00 moves the contentPadding slot from bits 13–15 to bits 10–12, the
                        // fourth slot, which matches its fourth position here.
                        v0.h_2.a(
                            v0.b_2.b_3(),
                            f2.c_2.a(contentModifier.fillMaxSize(), nestedScrollConnection.connection, null),
                            listState,
                            contentPadding,
                            false,
                            null,
                            null,
                            null,
                            false,
                            SuggestionGridContent(
                                headerContent,
                                viewState,
                                loader,
                                onAddFriend,
                                onFriendClicked,
                                onHideFriend,
                                dirtyFlags1,
                                dirtyFlags
                            ),
                            innerComposer,
                            (dirtyFlags shr 3) and 0x1c00,
                            496
                        )
                        // Only a state with more to load asks for the next page at the bottom.
                        if (viewState is FofFeedState.Suggestions.WithData) {
                            innerComposer.startReplaceableGroup(1157296644)
                            val loadMoreChanged = innerComposer.changed(loadMore)
                            var loadMoreAction: Any? = innerComposer.rememberedValue()
                            if (loadMoreChanged || loadMoreAction === Composer.Empty) {
                                // This follows the same rule as the refresh lambda: it is rebuilt
                                // only when loadMore changed or nothing was stored, so the
                                // callback never keeps a stale loadMore.
                                loadMoreAction = LoadMoreCallback(loadMore)
                                innerComposer.updateRememberedValue(loadMoreAction)
                            }
                            innerComposer.endReplaceableGroup()
                            onBottomReachedLazyColumn(listState, 8, loadMoreAction as () -> Unit, innerComposer, 48, 0)
                        }
                    }
                }),
                restartComposer,
                806879232,
                444
            )
        }
        // The rerun lambda is registered only when endRestartGroup returns a scope.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            val finalModifier = actualModifier
            // The rerun repeats this call with the captured arguments and the same defaults.
            // changed gets bit 0 set before yd0.a_2.p0, and in dirty that bit is kept by the skip
            // mask and must be clear for a skip.
            scope.updateScope { nextComposer: Composer, _: Int ->
                FriendsList(
                    isRefreshing,
                    onRefresh,
                    loadMore,
                    viewState,
                    contentPadding,
                    nestedScrollConnection,
                    finalModifier,
                    pressTitleEvents,
                    headerContent,
                    onFriendClicked,
                    onAddFriend,
                    onHideFriend,
                    imageLoaders,
                    nextComposer,
                    yd0.a_2.p0(changed or 1),
                    yd0.a_2.p0(changed1),
                    defaults
                )
            }
        }
    }
}
