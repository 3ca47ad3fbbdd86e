/*
 * Lays out my profile in one vertically scrolling column: a header chosen by the kind of picture
 * the user has, then the text lines that are set, then the memories section. The click handlers
 * given to the initials circle and the memories section are built from onAction inside remember
 * keyed on it, so they are rebuilt only when onAction changes.
 */
package myprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.image.LocalImageLoaders
import app.image.coil.UrlImage
import app.memories.ui2.MemoriesSection
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.avatar.Avatar
import memories.MemoriesState
import myprofile.viewmodel.MyProfileViewModel
import settings2.SettingsAction as MyProfileAction

/**
 * The picture (or initial) with the name, the bio, location and join date, then the memories.
 */
@Composable
fun MyProfileBody(
    modifier: Modifier,
    header: MyProfileViewModel.ProfileState.WithUser,
    onAction: (MyProfileAction) -> Unit,
    memoriesState: MemoriesState,
) {
    val imageLoaders = LocalImageLoaders.current
    // Scrolling the whole column moves the header, text lines and memories together, and
    // rememberScrollState keeps the scroll position across recompositions.
    Column(modifier.verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        when (val photo = header.photo) {
            is Avatar.Remote -> Box(Modifier.fillMaxWidth().aspectRatio(1f)) {
                // The remote picture fills a full-width square, and the header content is drawn
                // after it in the same Box, over the picture.
                UrlImage(photo.url, imageLoaders.profileImageLoader(), Modifier.fillMaxWidth().aspectRatio(1f))
                WithImageHeaderLambda(onAction, header)
            }
            is Avatar.Initials -> {
                Box(
                    Modifier.padding(top = Spacing.l).size(120.dp).clip(CircleShape)
                        .background(LocalAppColors.current.grayScale.gray900)
                        .clickable(onClick = remember(onAction) { FollowersActionLambda(onAction) }),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only the first character of the user name is shown, upper-cased: "alice"
                    // gives "A", and an empty name leaves the circle blank.
                    Text(photo.userName.take(1).uppercase(), style = InterFontDefaults.typography.largeTitle.bold, color = LocalAppColors.current.onBackground)
                }
                // Here the header content sits below the circle instead of over a picture.
                WithoutImageHeaderLambda(onAction, header)
            }
        }
        // Missing values are dropped, so only the lines that are set show, in the order biography,
        // location, join date. With only a location set, there is one line.
        listOfNotNull(header.biography, header.location, header.joinedAt).forEach { line ->
            Text(
                text = line,
                modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.m, vertical = Spacing.xxs),
                color = LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = InterFontDefaults.typography.body.regular,
            )
        }
        MemoriesSection(
            modifier = Modifier.padding(horizontal = Spacing.m),
            memoriesOfProfile = memoriesState,
            onClickOnViewAllMemories = remember(onAction) { SettingsActionLambda(onAction) },
            onClickMemory = remember(onAction) { TextActionLambda(onAction) },
            onActivateMemoriesClicked = remember(onAction) { ProfileActionLambda2(onAction) },
            onDisableMemoriesClicked = remember(onAction) { ReportActionLambda(onAction) },
            imageLoader = imageLoaders.memoriesImageLoader(),
        )
    }
}
