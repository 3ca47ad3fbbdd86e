/*
 * Holds the arguments of one ScreenshoterInfoCard call and replays them as a two-argument Compose
 * lambda that receives a Composer.
 */
package app.screenshot.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import avatar.AvatarInfo
import kotlin.jvm.internal.Lambda

internal class FofComposableLambda(
    private val modifier: Modifier?,
    private val title: String,
    private val subtitle: String,
    private val actionLabel: String,
    private val user: AvatarInfo,
    private val style: ImageLoader,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

  /**
   * The incoming changed value is not used. The stored changedFlags are forwarded with their
   * lowest bit forced on, so 4 becomes 5.
   */
  override fun invoke(composer: Composer, changed: Int) {
    ScreenshoterInfoCard(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        actionLabel = actionLabel,
        user = user,
        style = style,
        onClick = onClick,
        composer = composer,
        changedFlags = changedFlags or 1,
        defaultFlags = defaultFlags)
  }
}
