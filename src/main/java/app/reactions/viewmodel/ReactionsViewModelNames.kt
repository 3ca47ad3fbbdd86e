package app.reactions.viewmodel

import app.entities.ZensaDex
import app.navigation.routes.ReactionsNavigation.ReactionsSource
import app.timeline.flow.ObserveScreenshotEvent
import evraro.app.entities.User
import app.common.StringProvider
import reactions.ui.ReactionsScreenMapper

// The names under which the post screen's continuations (screenshot, comment menu, zensadex viewer)
// read the view model and its models.

internal fun ReactionsViewModel.getParams(): ReactionsViewModel.Params = params

/** Where the screen was opened from. */
internal val ReactionsViewModel.Params.source: ReactionsSource get() = from
internal val ReactionsViewModel.Params.reactionsSource: ReactionsSource get() = from
internal val ReactionsViewModel.Params.notificationId: ReactionsSource get() = from

/** Whether the post is mine, as [ReactionsViewModel.isMyPost] answers for the screen's source [from]. */
internal suspend fun ReactionsViewModel.shouldDisplayDialog(from: ReactionsSource): Boolean = isMyPost(from)

/** Tells the server of a screenshot of a friend's post, and tracks it. */
internal val ReactionsViewModel.UseCases.trackScreenshot: ObserveScreenshotEvent get() = onScreenshot

internal val User.id: String get() = uid

internal val ZensaDex.userId: String get() = uid

internal val ReactionsScreenMapper.stringProvider: StringProvider get() = viewerStrings

internal fun StringProvider.format(textId: Int, vararg formatArgs: Any): String = getFormattedString(textId, *formatArgs)
