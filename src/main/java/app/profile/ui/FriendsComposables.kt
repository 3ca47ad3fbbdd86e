/*
 * Renders one friend as a row: a medium avatar, a gap, then a column with a title and an optional
 * subtitle. FriendRowItem only maps a FofFeedState.NotActivated.Friend's title, subtitle and photo
 * onto FriendCardContent, which does all the layout. Colors come from LocalAppColors and text
 * styles from the app typography.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import avatar.AvatarInfo
import evraro.app.design.AvatarImage
import evraro.app.design.AvatarSize
import fof.ui.state.FofFeedState
import app.image.ImageLoader
import app.theme.LocalAppColors
import app.theme.InterFontDefaults.typography as appTypography
import app.theme.Spacing as defaultSpacing
@Composable
fun FriendCardContent(
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    avatarInfo: AvatarInfo,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
) {
    // Vertical centering keeps the avatar level with the text column, whether it holds one line or
    // two.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AvatarImage(avatarInfo = avatarInfo, imageLoader = imageLoader, size = AvatarSize.MEDIUM)
        Spacer(Modifier.width(defaultSpacing.small24))
        // As the last child of the Row, fillMaxWidth takes only the width left after the avatar
        // and spacer.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = title,
                color = LocalAppColors.current.primaryLabel,
                style = appTypography.headline.secondary,
            )
            // When subtitle is null, neither the spacer nor the second Text is emitted, so the
            // title alone is centered against the avatar.
            if (subtitle != null) {
                Spacer(Modifier.height(defaultSpacing.small16))
                Text(
                    text = subtitle,
                    color = LocalAppColors.current.neutral.label,
                    style = appTypography.body.primary,
                )
            }
        }
    }
}

/**
 * The modifier is passed on unchanged to the Row in FriendCardContent.
 */
@Composable
fun FriendRowItem(
    friend: FofFeedState.NotActivated.Friend,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
) {
    FriendCardContent(
        title = friend.title,
        subtitle = friend.subtitle,
        avatarInfo = friend.photo,
        modifier = modifier,
        imageLoader=imageLoader
    )
}
