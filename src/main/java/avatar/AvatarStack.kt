package avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import evraro.app.design.AvatarSize
import ck.avatarStackWithLabel
import app.image.ImageLoader
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.max

/**
 * A stack of avatars.
 * If there are more avatars than `maxCount`, a label with `+X` is displayed
 * in place of the last avatar in the stack, otherwise all avatars are rendered.
 *
 * @param avatars list of avatars to display
 * @param totalCount total number of people, it might be higher than the actual avatars count
 * @param maxCount maximum number of avatars before indicating overflow with the "+n" label
 * @param size avatar size ([AvatarSize])
 * @param animate whether to animate the avatars
 * @param imageLoader [ImageLoader] to process the avatar picture requests
 * @param onClick invoked when the stack is clicked
 */
@Composable
fun AvatarStack(
    modifier: Modifier = Modifier,
    avatars: ImmutableList<AvatarInfo>,
    totalCount: Int,
    maxCount: Int,
    size: AvatarSize,
    animate: Boolean = true,
    imageLoader: ImageLoader,
    onClick: () -> Unit,
) {
    // Show a "+n" overflow label in place of the last avatar when not everything fits;
    // else display all avatars
    val labelText = if (avatars.size > maxCount || totalCount > maxCount) {
        "+${max(avatars.size, totalCount) - maxCount + 1}"
    } else {
        // A null label means no "+n" label is drawn.
        null
    }

    // One slot is kept for the label, so the "+n" count adds 1. For example, 5 avatars, totalCount
    // 12 and maxCount 4 show 3 avatars and "+9": 3 + 9 = 12. avatarCount equals avatars.size only
    // when exactly maxCount avatars fit with no overflow.
    avatarStackWithLabel(
        modifier = modifier,
        avatars = avatars,
        maxShown = if (maxCount == avatars.size && totalCount <= maxCount) avatars.size else maxCount - 1,
        size = size,
        label = labelText,
        enabled = animate,
        onClick = { onClick() },
        imageLoader = imageLoader,
    )
}
