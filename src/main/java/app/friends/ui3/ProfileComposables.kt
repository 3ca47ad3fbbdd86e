/*
 * Draws a user's profile screen and its pieces. ProfileScreen sets up back handling and a scaffold
 * whose top bar shows a gradient, the title and, only for loaded content, a dropdown menu. The
 * body then picks loaded, loading or error content. For loaded content, ProfileSection stacks a
 * scrollable header chosen by the avatar kind, optional details and the friends area.
 * ProfileContent shows friend avatars and a text line, and both send the same friends show-sheet
 * action. ProfileHeader stacks up to three optional text lines.
 */
package app.friends.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.ProfileAction
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import avatar.AvatarInfo
import avatar.AvatarStack
import app.design.bottombar.TabStateHolder
import app.design.bottombar.TransparentTopBar
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.navigationBarsPadding as systemBottomPadding
import androidx.compose.foundation.layout.statusBarsPadding as systemTopPadding
import androidx.compose.material.Scaffold as EvraRoScaffold
import app.menu.MenuState
import app.theme.Spacing as EvraRoSpacing
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalEvraRoColors
import app.image.ImageLoader
import app.image.LocalImageLoaders as LocalImageSettings
import app.profile.ProfileContentState
import app.profile.ProfileScreenState
import app.profile.header.ProfileImagesHeader
import app.profile.header.ProfilePlaceholderHeader
import app.profile.header.TopBarGradient
import avatar.ProfileAvatar
import evraro.app.design.AvatarSize
import evraro.app.design.DropdownItems
import androidx.compose.animation.AnimatedVisibility as ExpandableSection

@Composable
fun ProfileHeader(
  modifier: Modifier = Modifier,
  firstLine: String?,
  secondLine: String?,
  thirdLine: String?
) {
  // Each line is drawn only when it is non-null, so with all three null the column is empty; the
  // two lower lines add 2dp top padding to sit apart from the line above.
  Column(modifier) {
    if (firstLine != null) {
      Text(
        firstLine,
        color = LocalEvraRoColors.current.primaryText,
        textAlign = TextAlign.Start,
        style = InterFontDefaults.typography.headline.textStyle
      )
    }
    if (secondLine != null) {
      Text(
        secondLine,
        modifier = Modifier.padding(top = 2.dp),
        color = LocalEvraRoColors.current.neutral.subtle,
        textAlign = TextAlign.Start,
        style = InterFontDefaults.typography.body.style
      )
    }
    if (thirdLine != null) {
      Text(
        thirdLine,
        modifier = Modifier.padding(top = 2.dp),
        color = LocalEvraRoColors.current.neutral.subtle,
        textAlign = TextAlign.Start,
        style = InterFontDefaults.typography.body.style
      )
    }
  }
}

@Composable
fun ProfileScreen(
  screenState: ProfileScreenState,
  onClickBack: () -> Unit,
  onProfileAction: (ProfileAction) -> Unit
) {
  // System back goes to the same callback as the top bar's back button, so both ways out behave
  // alike.
  BackHandler(onBack = onClickBack)
  EvraRoScaffold(
    topBar = {
      TopBarGradient(Modifier.fillMaxWidth(1f).height(145.dp))
      val content = screenState.content
      // The menu is only shown once the profile has loaded.
      val actions: (@Composable TabStateHolder.() -> Unit)? = when (content) {
        is ProfileContentState.Loaded -> {
          { DropdownItems(content.menuItems) }
        }
        // A null here becomes a null menuContent through the let below, so the top bar gets no
        // menu while loading or on error.
        ProfileContentState.Loading, ProfileContentState.Error -> null
      }
      TransparentTopBar(
        onClickBack = onClickBack,
        title = {
          Text(
            screenState.title,
            color = LocalEvraRoColors.current.primaryText,
            style = InterFontDefaults.typography.title.style
          )
        },
        // The menu's own state stands in for the holder the items close.
        menuContent = actions?.let { items ->
          {
            // The menu receiver is captured first because inside the object below `this` would
            // mean the holder itself.
            val menu = this
            // A new holder is made each time menuContent runs. It keeps nothing of its own and
            // only forwards to the captured menu.
            object : TabStateHolder {
              override val state = menu.expanded
              override fun dispose() = menu.dismiss()
            }.items()
          }
        }
      )
    }
  ) {
    // The content is read into a fresh val so each branch gets it smart-cast to its own state
    // type.
    when (val content = screenState.content) {
      is ProfileContentState.Loaded -> ProfileSection(content, onProfileAction)
      is ProfileContentState.Loading -> ProfileLoadingContent(content)
      is ProfileContentState.Error -> ProfileErrorContent(content)
    }
  }
}

@Composable
fun ProfileContent(
  imageLoader: ImageLoader,
  avatars: ReadOnlyList<AvatarInfo>,
  count: Int,
  text: AnnotatedString,
  onProfileAction: (ProfileAction) -> Unit,
  modifier: Modifier = Modifier
) {
  // The end padding on the row and the horizontal padding on the stack leave medium spacing on
  // both sides of the avatars and after the text.
  Row(
    modifier = modifier.fillMaxWidth().padding(end = EvraRoSpacing.medium),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // At most three avatars are drawn. The total count is passed apart from the list, so it is not
    // tied to the list's size. Keying remember on onProfileAction keeps the same invoker instance
    // across recompositions until the callback changes.
    AvatarStack(
      modifier = Modifier.padding(horizontal = EvraRoSpacing.medium),
      avatars = avatars,
      totalCount = count,
      maxCount = 3,
      size = AvatarSize.SMALL,
      imageLoader = imageLoader,
      onClick = remember(onProfileAction) { ProfileSheetInvoker(onProfileAction) }
    )
    // Tapping the text sends the same friends show-sheet action as tapping the avatars.
    Text(
      text,
      modifier = Modifier.clickable(onClick = remember(onProfileAction) { ProfileDialogInvoker(onProfileAction) }),
      color = LocalEvraRoColors.current.neutral.subtle,
      style = InterFontDefaults.typography.body.style
    )
  }
}

@Composable
fun ProfileSection(
  section: ProfileContentState.Loaded,
  onProfileAction: (ProfileAction) -> Unit
) {
  // Read once here, outside the Crossfade, and handed to every friends frame it draws.
  val imageSettings = LocalImageSettings.current
  Column(
    Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .systemBottomPadding()
      .padding(bottom = EvraRoSpacing.large)
  ) {
    // Only the picture and placeholder kinds get a header; any other avatar kind draws none. The
    // picture header starts 100dp below the status bar inset, under the transparent top bar.
    when (val media = section.avatar) {
      is ProfileAvatar.Picture -> ProfileImagesHeader(
        Modifier.fillMaxWidth(1f).systemTopPadding().padding(top = 100.dp),
        Alignment.Start,
        media.photoUrl
      ) {
        ProfileHeaderOverlay(section, onProfileAction)
      }
      is ProfileAvatar.Placeholder -> ProfilePlaceholderHeader(media.userName) {
        // Both header kinds carry the same overlay.
        ProfileHeaderOverlay(section, onProfileAction)
      }
      else -> {}
    }
    // Details expand only when there is a bio or a location; with neither, the section stays
    // collapsed.
    ExpandableSection(visible = section.bio != null || section.location != null) {
      ProfileDetails(section)
    }
    // When friendsSection changes to a value that is not equal to the old one, the old and new
    // friends content fade into each other.
    Crossfade(section.friendsSection) { state ->
      ProfileFriendsContent(state, imageSettings, onProfileAction)
    }
    Spacer(Modifier.weight(0.8f))
  }
}
