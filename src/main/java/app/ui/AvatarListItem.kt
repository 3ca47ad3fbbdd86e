package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.block.UserListItem
import avatar.AvatarInfo

/** A person's row as UserListItem draws it: avatar, up to three lines, an action at its end. */
@Composable
fun AvatarListItem(
    primaryText: String?,
    secondaryText: String,
    tertiaryText: String?,
    avatarImage: AvatarInfo,
    modifier: Modifier = Modifier,
    secondaryAction: @Composable () -> Unit,
    onClick: () -> Unit,
) = UserListItem(primaryText, secondaryText, tertiaryText, avatarImage, modifier.clickable(onClick = onClick), secondaryAction)

/** The same row with two lines. */
@Composable
fun AvatarListItem(
    title: String,
    subtitle: String,
    avatar: AvatarInfo,
    modifier: Modifier = Modifier,
    trailingContent: @Composable () -> Unit,
    onClick: () -> Unit,
) = UserListItem(title, subtitle, null, avatar, modifier.clickable(onClick = onClick), trailingContent)
