/*
 * Turns each pair of viewer model and user id into the zensadex viewer's screen state, or into
 * null when there is nothing to show. Each collection wraps the downstream collector in a private
 * collector. For every upstream value, that collector reorders the zensadex list, finds the
 * selected entry, builds its menu and time label, and emits one state. Ownership checks compare
 * against the model's own user id. The delete callback instead gets the user id from the pair.
 */
package app.reactions.viewmodel

import app.collections.extractFirst
import menu.MenuItem2
import app.model.ZensaDexViewerModel
import app.zensadex.ZensaDexScreenState
import app.zensadex.ZensaDexSelectedInfo
import app.zensadex.ZensaDexState
import app.time.currentInstant
import app.ui.model.toReactionItem
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until
import java.time.format.DateTimeFormatter

class ViewerStateFlow(
    private val upstream: Flow<Pair<ZensaDexViewerModel, String>>,
    private val viewModel: ReactionsViewModel
) : Flow<ZensaDexScreenState?> {

    override suspend fun collect(collector: FlowCollector<ZensaDexScreenState?>) {
        // A new collector is built for each collection, so separate collectors share no state.
        upstream.collect(ViewerStateCollector(collector, viewModel))
    }

    private class ViewerStateCollector(
        private val downstream: FlowCollector<ZensaDexScreenState?>,
        private val viewModel: ReactionsViewModel
    ) : FlowCollector<Pair<ZensaDexViewerModel, String>> {

        override suspend fun emit(value: Pair<ZensaDexViewerModel, String>) {
            val model = value.first
            val userId = value.second

            val mapper = viewModel.reactionsMapper
            // The viewer's own id drives every ownership check below; the paired userId reaches
            // only the delete action.
            val userId1 = model.myUser.id
            val invokeUserAction = UserSelectedHandler(viewModel)
            val deleteZensaDexAction = ActionInvoker(viewModel, userId)

            // An empty zensadex list emits null. A missing selected id also emits null, through
            // the null result of let.
            val selectedState = if (model.realMojis.isNotEmpty()) {
                model.selectedZensaDexId?.let { selectedId ->
                    val (others, matched) = model.realMojis
                        .sortedWith(ReverseTimeComparator())
                        .extractFirst(NameMatchPredicate(userId1))
                    // The entry picked out by the predicate, when there is one, is moved after all
                    // the others.
                    val displayed = others + listOfNotNull(matched)

                    val items = displayed.map { ZensaDexState(it.toReactionItem(), it.userId == userId1) }
                    // An id that matches no item gives -1 from indexOfFirst, which falls back to
                    // 0. For example, a selectedId missing from three items selects the first
                    // item.
                    val index = items.indexOfFirst { it.zensaDex.id == selectedId }.takeIf { it >= 0 } ?: 0
                    val selected = items[index]
                    // The menu reads ownership from the selected item's uid, not from the flag set
                    // on ZensaDexState.
                    val isMyRm = selected.zensaDex.uid == userId1

                    val menuItems = mutableListOf<MenuItem2>()
                    val strings = mapper.stringProvider
                    val rm = selected.zensaDex

                    // For the viewer's own zensadex the menu offers only delete. For anyone else's
                    // it offers view profile, plus delete when the viewer owns the post.
                    if (isMyRm) {
                        menuItems.add(
                            MenuItem2(
                                title = strings.get(R.string.timeline_zensadexPicker_deleteAlert_title),
                                iconRes = R.drawable.warning,
                                isEnabled = true,
                                isCritical = true,
                                onClick = ActionWithItem(deleteZensaDexAction, rm)
                            )
                        )
                    } else {
                        menuItems.add(
                            MenuItem2(
                                title = strings.get(R.string.reactions_screen_menu_view_profile),
                                iconRes = R.drawable.ic_account_circle,
                                isEnabled = true,
                                onClick = StringPairAction(invokeUserAction, rm)
                            )
                        )
                        // Delete is offered on another user's zensadex only when the model marks
                        // the post as the viewer's.
                        if (model.isMyPost) {
                            menuItems.add(
                                MenuItem2(
                                    title = strings.get(R.string.timeline_zensadexPicker_deleteAlert_title),
                                    iconRes = R.drawable.warning,
                                    isEnabled = true,
                                    isCritical = true,
                                    onClick = ItemAction(deleteZensaDexAction, rm)
                                )
                            )
                        }
                    }

                    val postedAt = Instant.fromEpochMilliseconds(rm.createdAt)
                    // This pattern gives unpadded hours and padded minutes, for example 9:05 or
                    // 14:30.
                    val formatter = DateTimeFormatter.ofPattern("H:mm")
                    // Relative time for the last hour, clock time otherwise
                    val timeText = with(mapper.dayCounter) {
                        // When isToday rejects the time, it is shown as clock time inside the
                        // timelineCell_yesterday_at string.
                        if (isToday(postedAt)) {
                            // This counts whole hours in the system time zone; from one hour up, a
                            // time that is still today shows as clock time.
                            val hoursUntilNow = postedAt.until(
                                clock.currentInstant(),
                                DateTimeUnit.HOUR,
                                TimeZone.currentSystemDefault()
                            )
                            when {
                                hoursUntilNow < 1L -> {
                                    val minutesUntilNow = postedAt.until(
                                        clock.currentInstant(),
                                        DateTimeUnit.MINUTE,
                                        TimeZone.currentSystemDefault()
                                    )
                                    when {
                                        // For example, posted 45 seconds ago gives 0 hours and 0
                                        // minutes, so the seconds-ago string shows 45. Posted 5
                                        // minutes ago gives the minutes-ago string with 5.
                                        minutesUntilNow < 1L -> {
                                            val secondsUntilNow = postedAt.until(
                                                clock.currentInstant(),
                                                DateTimeUnit.SECOND,
                                                TimeZone.currentSystemDefault()
                                            )
                                            when {
                                                // Under ten seconds reads as just now. A createdAt
                                                // ahead of the clock gives negative counts, which
                                                // also land here.
                                                secondsUntilNow < 10L -> strings.get(R.string.time_justNow)
                                                else -> strings.format(R.string.time_s_ago, secondsUntilNow)
                                            }
                                        }
                                        else -> strings.format(R.string.time_m_ago, minutesUntilNow)
                                    }
                                }
                                else -> formatter.format(
                                    postedAt.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
                                )
                            }
                        } else {
                            formatter.format(
                                postedAt.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
                            ).let {
                                // For example, a time of 22:07 that isToday rejects is inserted as
                                // 22:07.
                                strings.format(R.string.timelineCell_yesterday_at, it)
                            }
                        }
                    }

                    // The index refers to the reordered items list that is passed alongside it.
                    ZensaDexScreenState(
                        ZensaDexSelectedInfo(selected, timeText, menuItems.toImmutableList(), index),
                        items.toImmutableList()
                    )
                }
            } else null

            // Null is emitted too, so a list that empties upstream reaches downstream as a null
            // state.
            downstream.emit(selectedState)
        }
    }
}
